// Stand-in (compile only) for an androidx.webkit boundary interface named by the inlined library kinds of TextViewHelperState (androidx.webkit is not on the classpath).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessageBoundaryInterface {
    String getData();

    InvocationHandler getMessagePayload();

    InvocationHandler[] getPorts();
}
