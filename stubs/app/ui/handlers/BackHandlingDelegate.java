// Stand-in (compile only) for the appcompat delegate that app/ui/handlers/BackCallbackCompat registers.
package app.ui.handlers;

public class BackHandlingDelegate {
}
