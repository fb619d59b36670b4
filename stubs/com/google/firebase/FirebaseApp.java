// Stand-in for Firebase's app, which is not served here: one instance, made on the first call.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp sInstance;

    /**
     * Ignores context and never returns null, unlike Firebase, which returns null without default
     * options.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseApp();
        }
        return sInstance;
    }
}
