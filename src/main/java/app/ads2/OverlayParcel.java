/*
 * Parcelable that carries overlay text fields, an optional Intent, a listener and a dismiss flag.
 * The listener travels as a binder: constructors wrap it in a BinderWrapper and unwrap it again,
 * and writeToParcel wraps it once more when writing. Each value is written under its own field id
 * inside a single header block.
 */
package app.ads2;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.AdParcelCreator;
import app.binder.BinderWrapper;
import app.parcel.ParcelableBase;
import app.parcelio.ParcelWriter;

public final class OverlayParcel extends ParcelableBase {
    public static final Parcelable.Creator<OverlayParcel> CREATOR = new AdParcelCreator(9);

    public final OverlayListener listener;
    public final String clientId;
    public final String title;
    public final String subtitle;
    public final String body;
    public final String imageUrl;
    public final String buttonText;
    public final String targetUrl;
    public final Intent intent;
    public final boolean dismissable;

    /**
     * In this Intent-only form every text field is null and dismissable is false.
     */
    public OverlayParcel(Intent intent, OverlayListener listener) {
        this(null, null, null, null, null, null, null, intent, new BinderWrapper(listener), false);
    }

    public OverlayParcel(String clientId, String title, String subtitle, String body, String imageUrl, String buttonText, String targetUrl, Intent intent, IBinder listener, boolean dismissible) {
        this.clientId = clientId;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.targetUrl = targetUrl;
        this.intent = intent;

        // fromBinder followed by unwrap recovers the listener object from the IBinder, and the
        // cast throws ClassCastException if the binder wraps anything other than an
        // OverlayListener.
        this.listener = (OverlayListener) BinderWrapper.unwrap(BinderWrapper.fromBinder(listener));

        this.dismissable = dismissible;
    }

    public OverlayParcel(String clientId, String title, String subtitle, String body, String imageUrl, String buttonText,
                         String targetUrl, OverlayListener listener) {
        this(clientId, title, subtitle, body, imageUrl, buttonText, targetUrl, null, new BinderWrapper(listener), false);
    }
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the block's start position, which finishHeader needs to close the
        // block, so every field write must sit between these two calls.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.clientId);
        ParcelWriter.writeString(parcel, 3, this.title);
        ParcelWriter.writeString(parcel, 4, this.subtitle);
        ParcelWriter.writeString(parcel, 5, this.body);
        ParcelWriter.writeString(parcel, 6, this.imageUrl);
        ParcelWriter.writeString(parcel, 7, this.buttonText);
        ParcelWriter.writeString(parcel, 8, this.targetUrl);
        ParcelWriter.writeParcelable(parcel, 9, this.intent, flags);
        ParcelWriter.writeBinder(parcel, 10, new BinderWrapper(this.listener));
        // The boolean has no dedicated writer here: a field header declaring 4 bytes comes first,
        // followed by a plain int of 1 or 0.
        ParcelWriter.writeFieldHeader(parcel, 11, 4);
        parcel.writeInt(this.dismissable ? 1 : 0);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
