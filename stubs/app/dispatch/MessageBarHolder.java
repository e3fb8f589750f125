// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;

public class MessageBarHolder extends MeasurementComponent {
    public MessageBarHolder(ToolbarMenuHelper helper) {
    }

    public void initialize() {
    }

    public void prepareStorage() {
    }

    public SQLiteDatabase getWritableDatabase() {
        return null;
    }
}
