// Stand-in (compile only) for an androidx.webkit internal named by the inlined library kinds of TextViewHelperState.
package webcompat;

import java.util.concurrent.Callable;

public class PeerFactory implements Callable<Object> {
    public PeerFactory(int kind, Object owner) {
    }

    @Override
    public Object call() {
        return null;
    }
}
