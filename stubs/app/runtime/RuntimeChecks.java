// Stand-in (compile only) for the kotlin-stdlib intrinsics used by the inlined collection helpers in app/collections.
package app.runtime;

import java.util.List;

public class RuntimeChecks {
    /**
     * Does nothing; the kotlin intrinsic throws when value is null.
     */
    public static void checkParameterNotNull(Object value, String name) {
    }

    public static void checkExpressionNotNull(Object value, String expression) {
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }
}
