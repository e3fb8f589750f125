// Stand-in (compile only) for a Volley internal named by ErrorHandler's library kind 20 (ExecutorDelivery).
package network;

public class Response {
}
