// Stand-in (compile only) for the Play services "not available" exception named in app/ads2/AdBackgroundTask.
package app.playservices;

public class ServiceUnavailableException extends Exception {
}
