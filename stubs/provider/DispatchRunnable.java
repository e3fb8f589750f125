// Stand-in (compile only) for Volley's ExecutorDelivery.ResponseDeliveryRunnable as ErrorHandler's library kind 20 creates it.
package provider;

public class DispatchRunnable implements Runnable {
    public DispatchRunnable(Object request, Object response, Runnable task, int kind, int flags) {
    }

    @Override
    public void run() {
    }
}
