package com.common.track;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

/**
 * Writes each event to the log, one line an event: its name, its label, then its bundle's keys and
 * values. No analytics service is behind it.
 */
public class Tracker {
    private static final String TAG = "Tracker";

    public static void onEvent(Context context, String event, String label) {
        onEvent(context, event, label, null);
    }

    public static void onEvent(Context context, String event, String label, Bundle bundle) {
        // A null label prints as "label=null". context is not used.
        log(event + " label=" + label, bundle);
    }

    public static void onCountEvent(Context context, String event, Bundle bundle) {
        // No label part. E.g. "theme_recommend_show groupid=recommend_group_1
        // name=com.example.keyboard.theme.ember position=2".
        log(event, bundle);
    }

    private static void log(String line, Bundle bundle) {
        StringBuilder sb = new StringBuilder(line);
        if (bundle != null) {
            // Sorted keys give each event one fixed order, whatever order the bundle keeps, so
            // whole lines can be compared.
            for (String key : new TreeSet<>(bundle.keySet())) {
                sb.append(' ').append(key).append('=').append(bundle.get(key));
            }
        }
        Log.i(TAG, sb.toString());
    }
}
