// Stand-in (compile only) for a Firebase components internal named by app/ui/dispatch/AppInfoComponent.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value;
    }
}
