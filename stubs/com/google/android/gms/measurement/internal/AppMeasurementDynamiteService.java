// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package com.google.android.gms.measurement.internal;

import app.dispatch.MeasurementCore;

public class AppMeasurementDynamiteService {
    public MeasurementCore A;
}
