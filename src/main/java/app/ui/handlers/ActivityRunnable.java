/*
 * Runs one of two unrelated jobs, chosen by kind. Kind 15 starts MainActivity and finishes the
 * splash so that Back does not return to it. Any other kind treats the owner as
 * FileDetailsActivity and polls DownloadManager every half second for downloadId. Each poll posts
 * the percentage to downloadProgressBar through runOnUiThread, and polling ends on success,
 * failure, a missing row or an interrupt.
 */
package app.ui.handlers;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;

import com.elvetor.app.activity.FileDetailsActivity;
import com.elvetor.app.activity.MainActivity;
import com.elvetor.app.activity.SplashActivity;

/**
 * Kind 14 runs on its own thread and follows FileDetailsActivity's download into
 * downloadProgressBar until it ends. Kind 15 leaves the splash for MainActivity.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object activity;

    public ActivityRunnable(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 15) {
            SplashActivity splashActivity = (SplashActivity) activity;
            splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            splashActivity.finish();
            return;
        }
        FileDetailsActivity fileDetailsActivity = (FileDetailsActivity) activity;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(fileDetailsActivity.downloadId);
        boolean downloading = true;
        while (downloading) {
            Cursor cursor = fileDetailsActivity.downloadManager.query(query);
            // When there is no row for the id, polling stops without a final update.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            cursor.close();
            // Pending, running and paused downloads keep the loop going; the final status still
            // produces one last bar update.
            downloading = status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED;
            // DownloadManager reports -1 while the total is unknown, so the check keeps 0 until
            // then; for example, 2,500,000 of 10,000,000 bytes gives 25.
            int progress = total > 0 ? (int) (done * 100 / total) : 0;
            // progress is a new local on each pass, so the lambda can capture it as effectively
            // final.
            fileDetailsActivity.runOnUiThread(() -> fileDetailsActivity.downloadProgressBar.setProgress(progress));
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
