// Stand-in for the Crashlytics crash-report service, which is not served here: it writes each
// reported exception to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        // Firebase Crashlytics would record this as a non-fatal report; here it is only logged.
        Log.e("Crashlytics", "reported", throwable);
    }
}
