package app.ui.handlers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvetor.app.R;
import com.elvetor.app.activity.FileDetailsActivity;

/**
 * FileDetailsActivity's DOWNLOAD_COMPLETE receiver (kind 3): when its own download ends, the
 * progress bar goes, the button comes back and, unless the file is a plain download, the APK is
 * installed.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final FileDetailsActivity activity;

    /**
     * kind is not stored, because this receiver has only one behaviour.
     */
    public DownloadCompleteReceiver(int kind, FileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast comes for every download, so only this activity's id is handled. -1 covers
        // a missing extra.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != activity.downloadId) {
            return;
        }
        activity.downloadProgressBar.setVisibility(View.GONE);
        activity.downloadButton.setEnabled(true);
        // Only "0" means a plain download, and any other value installs. A null value throws.
        if (activity.installAfterDownloading.equals("0")) {
            activity.downloadButton.setText(R.string.txt_download);
        } else {
            activity.downloadButton.setText(R.string.txt_download_and_install);
            FileDetailsActivity.installDownloadedApk(activity);
        }
    }
}
