// Stand-in (compile only) for androidx.webkit's BoundaryInterfaceReflectionUtil.createInvocationHandlerFor proxy helper, as TextViewHelperState's library kinds call it.
package proxy;

import java.lang.reflect.InvocationHandler;

public final class Utils {
    public static Object createProxy(Class type, InvocationHandler handler) {
        return null;
    }
}
