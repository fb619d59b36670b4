package com.bralerix.plugin.manager;

import android.content.res.Resources;

import com.bralerix.plugin.request.model.Item;
import com.ikeyboard.theme.cheshire.night.cat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended themes and the group they are tracked under, read once from the app's
 * resources. Each item's mOriginPosition is its place in that data.
 */
public class DataCenter {
    private static DataCenter mInstance = null;
    public String groupId;
    private final List<Item> mRecommendItems = new ArrayList<>();

    private DataCenter(Resources res) {
        groupId = res.getString(R.string.recommend_group_id);
        String[] pkgNames = res.getStringArray(R.array.recommend_pkg_names);
        String[] images = res.getStringArray(R.array.recommend_images);
        // The two arrays are read by the same index: an images array shorter than pkgNames throws
        // here, and extra images are dropped.
        for (int i = 0; i < pkgNames.length; i++) {
            Item item = new Item();
            item.pkgName = pkgNames[i];
            item.image = images[i];
            item.mOriginPosition = i;
            mRecommendItems.add(item);
        }
    }

    /**
     * The first call needs App.onCreate to have run; the resources are read then, once, and kept.
     */
    public static synchronized DataCenter getInstance() {
        if (mInstance == null) {
            mInstance = new DataCenter(App.getContext().getResources());
        }
        return mInstance;
    }

    /**
     * The same list on every call. MainActivity copies it for the preview list but gives the
     * recommend adapter this list itself.
     */
    public List<Item> getRecommendItems() {
        return mRecommendItems;
    }
}
