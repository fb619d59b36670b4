/*
 * Checks that starting App leaves the remote-config manager holding exactly five battery-ad
 * defaults. Each key starts with the package prefix, and each value is a string.
 */
package com.bralerix.plugin.utils;

import static org.junit.Assert.assertEquals;

import com.bralerix.plugin.manager.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRemoteConfigManagerTest {

    @Test
    public void appStartSetsTheDefaultsUnderThePackagePrefix() {
        String prefix = "com_ikeyboard_theme_cheshire_night_cat";
        Map<String, Object> expected = new HashMap<>();
        expected.put(prefix + "_battery_ad_switch", "on");
        expected.put(prefix + "_battery_ad_max_show_time_per_day", "999");
        expected.put(prefix + "_battery_ad_show_interval_in_minutes", "1");
        expected.put(prefix + "_battery_ad_no_show_start_time", "0:00");
        expected.put(prefix + "_battery_ad_no_show_stop_time", "0:01");

        // App.getContext() is set only in App.onCreate, which Robolectric runs before the test;
        // map equality also fails on any extra or missing key.
        assertEquals(expected, FirebaseRemoteConfigManager.getInstance(App.getContext()).mDefaultMap);
    }
}
