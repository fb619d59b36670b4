/*
 * Builds the launcher screen from DataCenter's recommended themes. One list feeds both views: a
 * horizontal preview list led by one extra item, and a three-column grid. The preview list's click
 * listener gets this activity as its OnActiveClickListener, and the grid's click listener is made
 * with no reference to it.
 */
package com.bralerix.plugin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bralerix.plugin.manager.DataCenter;
import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.view.adapter.OnActiveClickListener;
import com.bralerix.plugin.view.adapter.OnThemeItemClickListener;
import com.bralerix.plugin.view.adapter.OnThemePreviewItemClickListener;
import com.bralerix.plugin.view.adapter.ThemePreviewAdapter;
import com.bralerix.plugin.view.adapter.ThemeRecommendAdapter;
import com.ikeyboard.theme.cheshire.night.cat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: the preview list (the active preview, then the recommended themes) above
 * the recommend list.
 */
public class MainActivity extends Activity implements OnActiveClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        List<Item> recommendItems = DataCenter.getInstance().getRecommendItems();

        // An Item with only its key set, and no package or image, becomes row 0 of the preview
        // list; its key is the preview adapter's active-preview view type.
        Item activePreview = new Item();
        activePreview.key = ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW;
        List<Item> previews = new ArrayList<>();
        previews.add(activePreview);
        // The previews go in a new list, so the extra first item leaves DataCenter's shared list
        // unchanged; preview row n shows recommended item n-1, so row 2 is item 1.
        previews.addAll(recommendItems);
        ThemePreviewAdapter previewAdapter = new ThemePreviewAdapter(this, previews, R.layout.item_theme_recommend);
        previewAdapter.setOnItemClickListener(new OnThemePreviewItemClickListener(this));
        RecyclerView previewList = findViewById(R.id.theme_preview_list);
        previewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        previewList.setAdapter(previewAdapter);

        // The grid gets the same Item objects as the previews, in DataCenter's order, with no
        // leading extra row.
        ThemeRecommendAdapter recommendAdapter = new ThemeRecommendAdapter();
        recommendAdapter.setItems(recommendItems);
        recommendAdapter.setOnItemClickListener(new OnThemeItemClickListener());
        RecyclerView recommendList = findViewById(R.id.theme_recommend_list);
        // Three items to a row of the grid.
        recommendList.setLayoutManager(new GridLayoutManager(this, 3));
        recommendList.setAdapter(recommendAdapter);
    }

    /**
     * Opens the system's keyboard settings, where the keyboard that wears this theme is chosen.
     */
    @Override
    public void onActiveClick() {
        startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
    }
}
