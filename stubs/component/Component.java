// Stand-in (compile only) for a Firebase components internal named by app/ui/dispatch/AppInfoComponent.
package component;

public class Component {
    public ComponentFactory factory;
}
