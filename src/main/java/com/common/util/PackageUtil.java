package com.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PackageUtil {

    /**
     * Opens the store page of pkgName. The referrer tells where the click came from; the new-task
     * flag lets an application context start it.
     */
    public static void gotoGooglePlay(Context context, String pkgName, String from) {
        // The builder percent-encodes the referrer: from "preview" gives
        // "referrer=utm_source%3Dpreview".
        Uri uri = new Uri.Builder().scheme("market").authority("details")
                .appendQueryParameter("id", pkgName)
                .appendQueryParameter("referrer", "utm_source=" + from)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
