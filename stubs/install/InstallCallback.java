// Stand-in (compile only) for a library internal named by the library kinds of ResponseHandler.
package install;

public interface InstallCallback {
    void onProfileCompressed();

    void onInstallResult(int code, Object data);
}
