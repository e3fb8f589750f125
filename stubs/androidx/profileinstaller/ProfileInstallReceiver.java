// Stand-in (compile only) for profileinstaller's ProfileInstallReceiver, named by ResponseHandler's library kind (profileinstaller is not on the classpath).
package androidx.profileinstaller;

public class ProfileInstallReceiver {
    public void setResultCode(int code) {
    }
}
