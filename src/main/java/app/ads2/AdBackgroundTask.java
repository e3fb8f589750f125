/*
 * Runs one of three background jobs, chosen by which constructor built the task. Type 0 takes an
 * ActivityFinishHolder, looks up the overlay bitmap in the runtime's bitmap cache, optionally
 * blurs it with RenderScript and posts the drawable to the main thread. Type 1 takes a Context and
 * records whether debug logging is enabled. Type 2 takes a cv and passes a configuration built
 * from it to the runtime's csiReporter. The untyped payload holds the constructor argument and
 * execute casts it back, so taskType and payload are always set as a matching pair.
 */
package app.ads2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.internal.ads.cv;
import com.google.android.gms.internal.ads.or;

import java.io.IOException;
import java.util.Map;

import app.adcore.AdRuntime;
import app.adcore.OverlayDisplayOptions;
import app.adid.AdvertisingIdHelper;
import app.adlog.AdLog;
import app.adlog.DebugLoggingState;
import app.adutil.BackgroundRunnable;
import app.adutil.MainThreadUtils;
import app.cache.BitmapStore;
import app.playservices.ServiceUnavailableException;
import app.runnables.TaskRunnable;

public final class AdBackgroundTask extends BackgroundRunnable {

    /**
     * Is 0, 1 or 2, fixed by the constructor; execute handles every value other than 0 and 1 as
     * type 2.
     */
    public final int taskType;

    public final Object payload;
    public AdBackgroundTask(Context context) {
        super();
        this.taskType = 1;
        this.payload = context;
    }

    @Override
    public final void execute() {
        // Dispatch on the task type
        switch (this.taskType) {
            case 0 -> {
                //Cast
                ActivityFinishHolder holder = (ActivityFinishHolder) this.payload;

                BitmapStore bitmapCache = AdRuntime.instance.bitmapCache;
                Bitmap bitmap = (Bitmap) ((Map) bitmapCache.bitmaps).get(holder.overlayConfig.displayOptions.bitmapKey);
                // A key with no cached bitmap yields null, which ends the job without posting
                // anything.
                if (bitmap == null) {
                    return;
                }
                OverlayDisplayOptions options = holder.overlayConfig.displayOptions;
                boolean blurEnabled = options.blurEnabled;
                float blurRadius = options.blurRadius;
                Context context = holder.context;
                BitmapDrawable bitmapDrawable = null;
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so a radius of 0 or 30
                // skips blurring and uses the cached bitmap unchanged.
                if (blurEnabled && blurRadius > 0.0f && blurRadius <= 25.0f) {
                    try {
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                        Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
                        RenderScript renderScript = RenderScript.create(context);
                        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
                        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
                        blurScript.setRadius(blurRadius);
                        blurScript.setInput(inputAllocation);
                        blurScript.forEach(outputAllocation);
                        // The blur writes into the output allocation, and copyTo moves those
                        // pixels back into blurredBitmap before it is wrapped.
                        outputAllocation.copyTo(blurredBitmap);
                        bitmapDrawable = new BitmapDrawable(context.getResources(), blurredBitmap);
                    } catch (RuntimeException unused) {
                        bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    }
                } else {
                    bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                }
                // The drawable is built on this background thread, then handed to a TaskRunnable
                // that the main-thread handler runs.
                MainThreadUtils.mainHandler.post(new TaskRunnable(this, bitmapDrawable, 17));
            }
            case 1 -> updateDebugLoggingEnablement();

            default -> {
                or csiConfig = new or(((cv)this.payload).e, ((cv)this.payload).f.A);
                // The config is built outside the lock, and the payload's a is held only while it
                // is passed on; an IllegalArgumentException is logged and not rethrown.
                synchronized(((cv)this.payload).a) {
                    try {
                        AdRuntime.instance.csiReporter.i(((cv)this.payload).h, csiConfig);
                    } catch (IllegalArgumentException e) {
                        AdLog.warn("Cannot config CSI reporter.", e);
                    }
                }
            }

        }
    }

    /**
     * Reads whether the advertising id is fake for debug logging and stores the result.
     */
    private void updateDebugLoggingEnablement() {
        boolean enabled;
        try {
            enabled = AdvertisingIdHelper.isAdIdFakeForDebugLogging((Context) this.payload);
        } catch (IOException | IllegalStateException | ServiceUnavailableException e) {
            AdLog.error("Fail to get isAdIdFakeForDebugLogging", e);
            // Any failure to read the id counts as disabled, and the state is still marked
            // initialized.
            enabled = false;
        }
        // Both flags are written under the same lock, so a reader holding it never sees
        // initialized set with a stale enabled value.
        synchronized (DebugLoggingState.lock) {
            DebugLoggingState.initialized = true;
            DebugLoggingState.enabled = enabled;
        }
        AdLog.debug("Update ad debug logging enablement as " + enabled);
    }

    public AdBackgroundTask(ActivityFinishHolder activityFinishHolder) {
        super();
        this.taskType = 0;
        this.payload = activityFinishHolder;
    }

    public AdBackgroundTask(cv onlyOnceRunnable) {
        super();
        this.taskType = 2;
        this.payload = onlyOnceRunnable;
    }

}
