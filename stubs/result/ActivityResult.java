// Stand-in (compile only) for androidx.activity's ActivityResult as ErrorHandler's library onResult reads it.
package result;

import android.content.Intent;

public class ActivityResult {
    public int resultCode;
    public Intent data;
}
