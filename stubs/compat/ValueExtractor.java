// Stand-in (compile only) for a Firebase components internal named by app/ui/dispatch/AppInfoComponent.
package compat;

public class ValueExtractor {
    public int kind;
}
