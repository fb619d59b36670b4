/*
 * Builds per-app Remote Config keys for a battery ad from the package name, registers string
 * defaults for them, and starts a fetch that activates the remote values when it succeeds.
 * getInstance creates the one shared instance and initializes the Firebase app. init must then be
 * called to set up Remote Config, and later calls to init do nothing once it has run.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfigManager {
    /**
     * Created once by getInstance and kept for the life of the process, so the Context passed on
     * later calls is ignored.
     */
    private static FirebaseRemoteConfigManager mInstance = null;
    /**
     * Stays null until init gets the Remote Config instance; once it is set, a second init returns
     * early.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Holds only string values, keyed by the five prefixed keys, and is handed to Remote Config as
     * its defaults in init.
     */
    final Map<String, Object> mDefaultMap = new HashMap<>();
    private final String mKeyBatterySwitch;
    private final String mKeyBatteryMaxShowTimePerDay;
    private final String mKeyBatteryShowIntervalInMinutes;
    private final String mKeyBatteryNoShowStartTime;
    private final String mKeyBatteryNoShowEndTime;

    private FirebaseRemoteConfigManager(Context context) {
        String packageName = context.getPackageName();
        FirebaseApp.initializeApp(context);

        String preStr = "";
        if (!TextUtils.isEmpty(packageName)) {
            // Dots become underscores, so a package named com.example.app gives keys such as
            // com_example_app_battery_ad_switch; an empty package name leaves the prefix empty,
            // and every key then starts with an underscore.
            preStr = packageName.replaceAll("\\.", "_");
        }

        mKeyBatterySwitch = preStr + "_battery_ad_switch";
        mKeyBatteryMaxShowTimePerDay = preStr + "_battery_ad_max_show_time_per_day";
        mKeyBatteryShowIntervalInMinutes = preStr +"_battery_ad_show_interval_in_minutes";
        mKeyBatteryNoShowStartTime = preStr + "_battery_ad_no_show_start_time";
        mKeyBatteryNoShowEndTime = preStr + "_battery_ad_no_show_stop_time";
    }

    public static synchronized FirebaseRemoteConfigManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FirebaseRemoteConfigManager(context);
        }

        return mInstance;
    }

    public void init() {
        if (mFirebaseRemoteConfig != null) {
            return;
        }

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build();

        if (mFirebaseRemoteConfig == null) {
            return;
        }

        mDefaultMap.put(mKeyBatterySwitch, "on");
        mDefaultMap.put(mKeyBatteryMaxShowTimePerDay, "999");
        mDefaultMap.put(mKeyBatteryShowIntervalInMinutes, "1");
        mDefaultMap.put(mKeyBatteryNoShowStartTime, "0:00");
        mDefaultMap.put(mKeyBatteryNoShowEndTime, "0:01");

        // An exception from applying the settings, setting the defaults or starting the fetch is
        // logged to Crashlytics instead of thrown, so init still returns normally.
        try {
            mFirebaseRemoteConfig.setConfigSettings(configSettings);
            mFirebaseRemoteConfig.setDefaults(mDefaultMap);
            fetchStateFromRemote();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void fetchStateFromRemote() {
        if (null == mFirebaseRemoteConfig) {
            return;
        }

        // Cached values are reused for up to one hour.
        mFirebaseRemoteConfig.fetch(3600L)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Only a successful fetch is activated; after a failure the defaults,
                            // or the values activated earlier, stay in effect.
                            mFirebaseRemoteConfig.activateFetched();
                        }
                    }
                });
    }
}
