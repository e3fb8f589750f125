// Stand-in (compile only) for androidx.webkit's BoundaryInterfaceReflectionUtil proxy helper, as ResponseHandler's library kind 14 calls it.
package boundary;

import java.lang.reflect.InvocationHandler;

public class Utils {
    public static Object createProxy(Class type, InvocationHandler handler) {
        return null;
    }
}
