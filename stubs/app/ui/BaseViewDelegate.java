// Stand-in (compile only) for the library base class that app/ui/AbstractClickDelegate extends.
package app.ui;

public class BaseViewDelegate {
    public BaseViewDelegate(Object first, Object second) {
    }
}
