// Stand-in (compile only) for the Volley delivery runnable named by ErrorHandler's library kind 20.
package app.ui;

public interface DeliveryTask extends Runnable {
}
