/*
 * Builds a component for a container, with behaviour chosen by kind. Kind 0 casts the source to an
 * extractor and returns a LibraryInfo that pairs the stored name with one value read from the
 * device or the app's package. Any other kind hands creation to the wrapped Component's factory
 * inside a trace section named after the stored name. The Context is fetched from the container on
 * every call, so for kind 0 the container must supply a Context.
 */
package app.ui.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import support.ComponentContainer;

import compat.ValueExtractor;

import component.Component;
import component.ComponentFactory;

public final class AppInfoComponent implements ComponentFactory {
    /**
     * Selects the branch in create: 0 means source is an extractor, any other value means source
     * is a Component.
     */
    public final int kind;
    public final String name;
    /**
     * Holds either the extractor or the Component, matching kind; a mismatch fails with
     * ClassCastException in create.
     */
    public final Object source;

    public AppInfoComponent(int kind, Object source, String name) {
        this.kind = kind;
        this.name = name;
        this.source = source;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                VersionExtractor extractor = (VersionExtractor) this.source;
                Context context = (Context) container.get(Context.class);
                // The extractor's own kind chooses which value is stored; anything other than 20,
                // 21 or 22 falls through to the installer branch.
                switch (((ValueExtractor) extractor).kind) {
                    case 20:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A missing ApplicationInfo yields an empty string instead of failing.
                        String targetSdk = applicationInfo == null ? "" : String.valueOf(applicationInfo.targetSdkVersion);
                        return new LibraryInfo(this.name, targetSdk);
                    case 21:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24 (N), so older
                        // devices get an empty string even when the info is present.
                        String minSdk = (applicationInfo2 == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? "" : String.valueOf(applicationInfo2.minSdkVersion);
                        return new LibraryInfo(this.name, minSdk);
                    case 22:
                        int sdkInt = Build.VERSION.SDK_INT;
                        // The checks run in a fixed order: television wins first, then watch, then
                        // automotive (API 23+ only), then embedded (API 26+ only). A phone on API
                        // 30 matches none and gets "".
                        boolean isTelevision = context.getPackageManager().hasSystemFeature("android.hardware.type.television");
                        String deviceType = "tv";
                        if (!isTelevision) {
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                deviceType = "watch";
                            } else if (sdkInt >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                deviceType = "auto";
                            } else if (sdkInt < Build.VERSION_CODES.O || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                deviceType = "";
                            } else {
                                deviceType = "embedded";
                            }
                        }
                        return new LibraryInfo(this.name, deviceType);
                    default:
                        // The installer name can be null, for example for a sideloaded app, which
                        // stores ""; a non-null name is passed through a before it is stored.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        return new LibraryInfo(this.name, installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "");
                }
            default:
                Component component = (Component) this.source;
                try {
                    // endSection runs in the finally block, so the trace section is closed even
                    // when the factory throws.
                    Trace.beginSection(this.name);
                    return component.factory.create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
