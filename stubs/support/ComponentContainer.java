// Stand-in (compile only) for a Firebase components internal named by app/ui/dispatch/AppInfoComponent.
package support;

public interface ComponentContainer {
    Object get(Class type);
}
