// Stand-in (compile only) for the library interface that app/ui/AbstractClickDelegate implements.
package actions;

public interface ClickActionHandler {
}
