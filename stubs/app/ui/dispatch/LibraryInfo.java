// Stand-in (compile only) for a Firebase components internal named by app/ui/dispatch/AppInfoComponent.
package app.ui.dispatch;

public class LibraryInfo {
    public LibraryInfo(String name, String version) {
    }
}
