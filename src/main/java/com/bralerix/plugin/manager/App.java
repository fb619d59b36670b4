/*
 * Stores the application context in a static field when the process starts, so code with no
 * context of its own, such as DataCenter, can reach it, then starts the remote-config manager.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;

import com.bralerix.plugin.utils.FirebaseRemoteConfigManager;

public class App extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        FirebaseRemoteConfigManager.getInstance(this).init();
    }
}
