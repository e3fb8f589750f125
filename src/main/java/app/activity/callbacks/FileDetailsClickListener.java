/*
 * Click handler for the file details buttons, with the mode chosen by FileDetailsResponseHandler.
 * Mode 0 opens reviews and mode 2 launches the installed app. Modes 1, 3 and any other value run
 * the unknown-sources check and the download.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.elvetor.app.activity.FileDetailsActivity;

public final class FileDetailsClickListener implements View.OnClickListener {

    public final FileDetailsResponseHandler details;

    public FileDetailsClickListener(FileDetailsResponseHandler details, int mode) {
        this.details = details;
        this.mode = mode;
    }

    public void onClick(View view) {
        switch (mode) {
            case 0:
                FileDetailsActivity activity = details.activity;
                activity.openReviews();
                break;
            case 1:
                FileDetailsActivity.checkUnknownAppsAndDownload(details.activity);
                break;
            case 2:
                FileDetailsActivity activity2 = details.activity;
                String packageName = activity2.packageName;
                String openMessage;
                // getLaunchIntentForPackage returns null when the package is absent or has no
                // launcher activity, and that case is logged as not installed.
                Intent launchIntent = activity2.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    activity2.startActivity(launchIntent);
                    openMessage = "Open clicked." + packageName;
                } else {
                    openMessage = "App is not installed.";
                }
                Log.d("MyTag", openMessage);
                break;
            default:
                FileDetailsActivity.checkUnknownAppsAndDownload(details.activity);
                break;
        }
    }

    public final int	mode;
}
