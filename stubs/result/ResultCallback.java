// Stand-in (compile only) for androidx.activity's ActivityResultCallback that ErrorHandler implements.
package result;

public interface ResultCallback {
    void onResult(Object result);
}
