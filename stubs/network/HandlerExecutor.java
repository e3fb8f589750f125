// Stand-in (compile only) for a Volley internal named by ErrorHandler's library kind 20 (ExecutorDelivery).
package network;

import android.os.Handler;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    public HandlerExecutor(Handler handler) {
    }

    @Override
    public void execute(Runnable command) {
    }
}
