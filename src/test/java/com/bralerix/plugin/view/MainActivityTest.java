/*
 * Drives the launcher screen under Robolectric with native graphics. Each test starts with a fresh
 * activity whose images have finished loading. Rows are checked by the color drawn at their
 * center. The Tracker and AdManager lines are read back from ShadowLog. Started activities are
 * checked through the next intent the shadow application recorded. The expected numbers assume
 * three recommended themes in group recommend_group_1.
 */
package com.bralerix.plugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bralerix.plugin.request.model.Item;
import com.bralerix.plugin.view.adapter.ThemePreviewAdapter;
import com.bralerix.plugin.view.adapter.ThemeRecommendAdapter;
import com.ikeyboard.theme.cheshire.night.cat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Set anew by startApp before each test, so no test reads another's activity or lists.
     */
    private MainActivity mActivity;
    private RecyclerView mPreviewList;
    private RecyclerView mRecommendList;

    /**
     * Starts the screen and lets its images load, so that no load of one test is still under way in
     * Glide's engine, which outlives the test, when the next test asks for the same image.
     */
    @Before
    public void startApp() throws InterruptedException {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mPreviewList = mActivity.findViewById(R.id.theme_preview_list);
        mRecommendList = mActivity.findViewById(R.id.theme_recommend_list);
        awaitImages(mPreviewList);
        awaitImages(mRecommendList);
    }

    /** Runs the main looper, as the frames pass, until every row of list has hidden its loading view. */
    static void awaitImages(RecyclerView list) throws InterruptedException {
        // The wait gives up after 30 seconds, and the assertion after the loop then fails instead
        // of the test hanging.
        long deadline = System.currentTimeMillis() + 30000;
        do {
            // idleFor moves the main looper's clock on by 10 ms and runs what is due, which
            // delivers Glide's results posted there. The real sleep gives Glide's background
            // threads time to decode.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (!imagesEnded(list) && System.currentTimeMillis() < deadline);
        assertTrue("every row's load ended", imagesEnded(list));
    }

    private static boolean imagesEnded(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A loading view that is only INVISIBLE still counts as loading; a list with no
            // children counts as ended at once.
            if (list.getChildAt(i).findViewById(R.id.theme_item_loading).getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }

    /** Glide 3 decodes to RGB_565, so each channel may be a few steps off. */
    private static void assertShows(int color, View row) {
        int shown = centerColor(row);
        // Checks blue, green, red and alpha in turn (shifts 0, 8, 16 and 24), each within 8 of the
        // expected value. The unsigned shift and mask keep each channel in 0 to 255. For example,
        // a shown 0xff7c55c5 passes for an expected 0xff7e57c2.
        for (int shift = 0; shift <= 24; shift += 8) {
            assertTrue(Integer.toHexString(shown), Math.abs((shown >>> shift & 0xff) - (color >>> shift & 0xff)) <= 8);
        }
    }

    private static int centerColor(View row) {
        Drawable drawable = ((ImageView) row.findViewById(R.id.theme_item_preview)).getDrawable();
        assertNotNull(drawable);
        // Drawing at 16 by 16 and reading pixel (8, 8) tests only the image's middle, whatever its
        // size or rounded corners.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }

    /**
     * Returns the messages ShadowLog holds for tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Takes the next intent recorded as started, or null when there is none left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void previewListShowsTheActivePreviewThenEachThemeImage() {
        // Four rows are the active preview and three themes; rows 0, 1 and 3 are each matched to
        // their own color.
        assertEquals(4, mPreviewList.getChildCount());
        assertShows(0xff263238, mPreviewList.getChildAt(0));
        assertShows(0xff7e57c2, mPreviewList.getChildAt(1));
        assertShows(0xffef6c00, mPreviewList.getChildAt(3));
    }

    @Test
    public void aRowWhoseImageCannotLoadHidesItsLoadingView() throws Exception {
        Item broken = new Item();
        // A missing asset makes the load fail. awaitImages passes only if the row still hides its
        // loading view, so a failed load must end the loading state too.
        broken.image = "file:///android_asset/no_such_theme.png";
        mPreviewList.setAdapter(new ThemePreviewAdapter(mActivity, Collections.singletonList(broken),
                R.layout.item_theme_recommend));
        awaitImages(mPreviewList);
        assertEquals(1, mPreviewList.getChildCount());
    }

    @Test
    public void recommendListShowsAndTracksOneRowATheme() {
        // The expected line has no label part, so it comes from onCountEvent. Its keys groupid,
        // name and position are in the sorted order Tracker writes them, and position=2 is the
        // zero-based place of the third theme.
        assertEquals(3, mRecommendList.getChildCount());
        assertShows(0xff00897b, mRecommendList.getChildAt(1));
        List<String> shows = logs("Tracker");
        assertTrue(shows.toString(), shows.contains(
                "theme_recommend_show groupid=recommend_group_1 name=com.example.keyboard.theme.ember position=2"));
    }

    @Test
    public void recommendListWithNoItemsShowsNoRows() {
        // An adapter that was never given items must lay out no rows; one 10 ms idle runs the
        // pending layout.
        mRecommendList.setAdapter(new ThemeRecommendAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(0, mRecommendList.getChildCount());
    }

    @Test
    public void activePreviewClickOpensKeyboardSettings() {
        // Row 0 is the active preview. Its click must open the input-method settings and also log
        // active_click with the label item_preview.
        mPreviewList.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
        assertTrue(logs("Tracker").contains("active_click label=item_preview"));
    }

    @Test
    public void themePreviewClickOpensItsStorePageAndTracksItsOriginPosition() {
        // Preview row 2 is recommended item 1, lagoon; the tracked position is its
        // mOriginPosition, 1, not the row index 2.
        mPreviewList.getChildAt(2).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The referrer utm_source=preview is encoded as one query value, so its '=' appears as
        // %3D.
        assertEquals("market://details?id=com.example.keyboard.theme.lagoon&referrer=utm_source%3Dpreview",
                store.getDataString());
        // The click must ask for the opening ad exactly once; a second request would make the list
        // unequal.
        assertEquals(Collections.singletonList("opening ad requested"), logs("AdManager"));
        assertTrue(logs("Tracker").contains(
                "theme_banner_click groupid=recommend_group_1 name=com.example.keyboard.theme.lagoon position=1"));
    }

    @Test
    public void recommendClickOpensItsStorePageAndTracksItsPosition() {
        // In the grid, row 2 is ember, and its tracked position is also 2.
        mRecommendList.getChildAt(2).performClick();
        assertEquals("market://details?id=com.example.keyboard.theme.ember&referrer=utm_source%3Drecommend",
                nextStarted().getDataString());
        assertEquals(Collections.singletonList("opening ad requested"), logs("AdManager"));
        assertTrue(logs("Tracker").contains(
                "theme_recommend_click groupid=recommend_group_1 name=com.example.keyboard.theme.ember position=2"));
    }

    @Test
    public void recommendClickWhileTheListIsUpdatingOpensNothing() {
        // notifyDataSetChanged makes every holder's adapter position NO_POSITION until the next
        // layout, so a click in that gap must start no activity.
        mRecommendList.getAdapter().notifyDataSetChanged();
        mRecommendList.getChildAt(2).performClick();
        assertNull(nextStarted());
    }
}
