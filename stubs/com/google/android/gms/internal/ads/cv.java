// Stand-in (compile only) for the Google Mobile Ads CSI configuration holder read by app/ads2/AdBackgroundTask.
package com.google.android.gms.internal.ads;

public class cv {
    public final Object a = new Object();
    public Object e;
    public cv f;
    public Object A;
    public Object h;
}
