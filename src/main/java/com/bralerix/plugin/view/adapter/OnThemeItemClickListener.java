/*
 * Handles a tap on a recommended theme. It asks the ad manager to load its opening ad, opens the
 * item's package on Google Play with the source "recommend", and records a click carrying the
 * package name, the tapped position as text and the current group id. The EMOJI build flag picks
 * which event name and tracker call are used.
 */
package com.bralerix.plugin.view.adapter;

import android.os.Bundle;
import android.view.View;

import com.common.track.Tracker;
import com.common.util.PackageUtil;
import com.bralerix.plugin.BuildConfig;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.DataCenter;
import com.bralerix.plugin.request.model.Item;

public class OnThemeItemClickListener implements OnItemClickListener<Item> {

    @Override
    public void onItemClick(View view, int position, Item data) {
        AdManager.getInstance().loadOpeningAdIfNeeded(null);
        PackageUtil.gotoGooglePlay(App.getContext(), data.pkgName, "recommend");
        Bundle bundle = new Bundle();
        bundle.putString("name", data.pkgName);
        bundle.putString("position", position + "");
        bundle.putString("groupid", DataCenter.getInstance().groupId);
        if (BuildConfig.EMOJI) {
            Tracker.onEvent(App.getContext(), "guess_click", "item_recommend", bundle);
        } else {
            Tracker.onCountEvent(App.getContext(), "theme_recommend_click", bundle);
        }
    }
}
