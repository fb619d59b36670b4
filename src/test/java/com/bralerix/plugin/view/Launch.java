/*
 * Waits, through MainActivityTest's helper, until every row of each list has finished loading. It
 * then pairs each shown row with a DataCenter item by an offset and reports whether the row's
 * preview image holds a drawable. Last, the window's decor view is drawn into a bitmap of its
 * laid-out size and written out as a PNG.
 */
package com.bralerix.plugin.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bralerix.plugin.manager.DataCenter;
import com.bralerix.plugin.request.model.Item;
import com.ikeyboard.theme.cheshire.night.cat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start, with Robolectric as its host: starts App and the launcher activity, prints
 * what each list shows and saves the screen to target/launch.png. Run: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so both lists have
        // laid-out rows before they are read.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Item> themes = DataCenter.getInstance().getRecommendItems();
        // The preview list is the active preview followed by the recommended themes.
        print("Preview list", activity.findViewById(R.id.theme_preview_list), themes, 1);
        // Offset 0: grid row n shows themes.get(n), since the grid has no extra first row.
        print("Recommend list", activity.findViewById(R.id.theme_recommend_list), themes, 0);

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getPath());
    }

    /**
     * firstTheme is the count of leading rows that are not themes; with 1, row 0 prints as the
     * active preview and row 3 prints themes.get(2).
     */
    private static void print(String title, RecyclerView list, List<Item> themes, int firstTheme)
            throws InterruptedException {
        MainActivityTest.awaitImages(list);
        System.out.println(title + ":");
        // Only the rows attached as children are printed, so rows laid out off screen are left
        // out.
        for (int row = 0; row < list.getChildCount(); row++) {
            String shows = row < firstTheme ? "active preview" : themes.get(row - firstTheme).pkgName;
            // Any non-null drawable on the preview image counts the row as loaded.
            boolean loaded = ((ImageView) list.getChildAt(row).findViewById(R.id.theme_item_preview)).getDrawable() != null;
            System.out.println("  " + row + ": " + shows + (loaded ? ", image loaded" : ", no image"));
        }
    }
}
