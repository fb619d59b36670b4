// Stand-in for the ad service, which is not rebuilt here: it logs each request for the opening ad
// and shows none.
package com.bralerix.plugin.manager;

import android.util.Log;

public class AdManager {
    private static final AdManager sInstance = new AdManager();

    public static AdManager getInstance() {
        return sInstance;
    }

    /**
     * listener would hear when the ad is loaded; no ad ever is.
     */
    public void loadOpeningAdIfNeeded(Object listener) {
        Log.i("AdManager", "opening ad requested");
    }
}
