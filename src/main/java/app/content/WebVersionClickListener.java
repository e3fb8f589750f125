/*
 * Handles the web-version dialog. Index 0 does nothing, and any other index opens
 * ApiConfig.webVersionUrl with an ACTION_VIEW intent for whatever app handles that URL.
 */
package app.content;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elvetor.app.config.ApiConfig;

public final class WebVersionClickListener implements DialogInterface.OnClickListener {
    public final int index;

    public final ProfileMenuClickListener owner;

    public WebVersionClickListener(ProfileMenuClickListener owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.index) {
            case 0:
                break;
            default:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ApiConfig.webVersionUrl));

                // startActivity throws ActivityNotFoundException when no app handles the URL, and
                // nothing here catches it.
                this.owner.fragment.startActivity(intent);
        }
    }
}
