// Stand-in (compile only) for an androidx.webkit internal named by the inlined library kinds of TextViewHelperState.
package webcompat;

public enum WebFeatures {
    PAYLOAD;

    public boolean isSupported() {
        // Always false in this stub, unlike androidx.webkit, which checks the installed WebView.
        return false;
    }
}
