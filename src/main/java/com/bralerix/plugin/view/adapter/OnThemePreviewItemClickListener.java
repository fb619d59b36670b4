/*
 * Handles taps on theme preview items. The marker item, whose key equals
 * ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW, runs the callback given to the constructor and
 * logs an active click. Every other item loads the opening ad, opens its package on Google Play
 * with the source "preview", and logs a click whose event name depends on the EMOJI build flag.
 */
package com.bralerix.plugin.view.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.track.Tracker;
import com.common.util.PackageUtil;
import com.bralerix.plugin.BuildConfig;
import com.bralerix.plugin.manager.AdManager;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.DataCenter;
import com.bralerix.plugin.request.model.Item;

public class OnThemePreviewItemClickListener implements com.mcxtzhang.commonadapter.rv.OnItemClickListener {
    /**
     * Must be non-null whenever the list holds the marker item, because a tap on that item calls
     * it without a check.
     */
    private OnActiveClickListener mOnActiveClick;

    public OnThemePreviewItemClickListener(OnActiveClickListener onActiveClick) {
        this.mOnActiveClick = onActiveClick;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object obj, int position) {
        Item data = (Item) obj;
        if (ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW.equals(data.key)) {
            mOnActiveClick.onActiveClick();
            Tracker.onEvent(App.getContext(), "active_click", "item_preview");
        } else {
            AdManager.getInstance().loadOpeningAdIfNeeded(null);
            PackageUtil.gotoGooglePlay(App.getContext(), data.pkgName, "preview");
            Bundle bundle = new Bundle();
            bundle.putString("name", data.pkgName);
            // Reports the item's own mOriginPosition as the position, not the adapter position
            // passed to this method.
            bundle.putString("position", data.mOriginPosition + "");
            bundle.putString("groupid", DataCenter.getInstance().groupId);
            if (BuildConfig.EMOJI) {
                Tracker.onEvent(App.getContext(), "guess_click", "item_preview", bundle);
            } else {
                Tracker.onCountEvent(App.getContext(), "theme_banner_click", bundle);
            }
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
