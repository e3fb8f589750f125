// Stand-in (compile only) for an androidx.webkit boundary interface named by ResponseHandler's library kind 14 (androidx.webkit is not on the classpath).
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
