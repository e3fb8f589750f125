// Stand-in (compile only) for a Firebase components internal named by app/ui/dispatch/AppInfoComponent.
package component;

import support.ComponentContainer;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
