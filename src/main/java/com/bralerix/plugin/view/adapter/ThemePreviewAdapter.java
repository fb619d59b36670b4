/*
 * Binds preview items to the image view and loading view in each row. The marker item, whose key
 * equals VIEW_TYPE_ACTIVE_PREVIEW, shows a bundled keyboard drawable; every other item loads its
 * image URL with Glide. Both paths check the Android version: below Lollipop the image is loaded
 * as a bitmap into a rounded-corner target, and from Lollipop on it goes straight into the
 * ImageView. In every listener the loading view is hidden when the load ends, whether it succeeded
 * or failed.
 */
package com.bralerix.plugin.view.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.util.LOG;
import com.common.widgets.target.RoundCornerBitmapImageViewTarget;
import com.ikeyboard.theme.cheshire.night.cat.R;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.bralerix.plugin.request.glide.ImeGlideModule;
import com.bralerix.plugin.request.model.Item;

import java.util.List;

public class ThemePreviewAdapter extends CommonAdapter<Item> {
    /**
     * Compared against Item.key to tell the activation item from normal theme items, and
     * OnThemePreviewItemClickListener checks the same value. Because equals is called on this
     * constant, an item with a null key counts as a normal item.
     */
    public static String VIEW_TYPE_ACTIVE_PREVIEW = "VIEW_TYPE_ACTIVE_PREVIEW";

    public ThemePreviewAdapter(Context context, List<Item> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, Item item) {
        LOG.e("convert");
        ImageView themePreview = holder.getView(R.id.theme_item_preview);
        View themeLoading = holder.getView(R.id.theme_item_loading);
        if (VIEW_TYPE_ACTIVE_PREVIEW.equals(item.key)) {
            setImageResourceByVersion(R.drawable.keyboard_preview, themePreview, themeLoading);
        } else {
            setImageUrlByVersion(item.image, themePreview, themeLoading);
        }

    }

    /**
     * Sends older devices down the rounded bitmap path and newer ones down the plain drawable
     * path; this version test is what keeps the Lollipop-only method off older devices.
     */
    public void setImageResourceByVersion(int resid, ImageView imageView, View loading) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setRoundImageResource(resid, imageView, loading);
        } else {
            setImageResource(resid, imageView, loading);
        }
    }

    public void setImageUrlByVersion(String url, ImageView imageView, View loading) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setRoundImageUrl(url, imageView, loading);
        } else {
            setImage(url, imageView, loading);
        }
    }


    /**
     * The TargetApi annotation only quiets lint, while the runtime version check happens in the
     * ByVersion callers. After hiding the loading view, each callback passes its result on to
     * ImeRequestListener, and that return value decides whether Glide still puts the image or
     * error on the view.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setImage(String url, ImageView imageView, View loading) {
        Glide.with(mContext)
                .load(url)
                .listener(new ImeGlideModule.ImeRequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // The loading view is optional, and every listener skips a null one.
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        return super.onException(e, model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                    }

                }).into(imageView);
    }

    /**
     * Loads a drawable resource id with the disk cache turned off, so the bundled image is decoded
     * from resources each time and never written as a cache file. Returning false from both
     * callbacks lets Glide put the result on the view itself.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setImageResource(int resId, ImageView imageView, View loading) {
        Glide.with(mContext)
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        return false;
                    }

                }).into(imageView);
    }

    /**
     * Loads the URL as a Bitmap so RoundCornerBitmapImageViewTarget can draw it with rounded
     * corners. The radius passed here is 10 but 20 in setRoundImageResource, so the two kinds of
     * preview are rounded differently on older devices.
     */
    public void setRoundImageUrl(String url, ImageView imageView, View loading) {
        Glide.with(mContext)
                .load(url)
                .asBitmap()
                .listener(new RequestListener<String, Bitmap>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        return false;
                    }

                }).into(new RoundCornerBitmapImageViewTarget(imageView, mContext, 10));
    }

    /**
     * Same as setRoundImageUrl for a bundled resource, with the disk cache off and a corner radius
     * of 20; returning false hands the bitmap to the rounded target.
     */
    public void setRoundImageResource(int resId, ImageView imageView, View loading) {
        Glide.with(mContext)
                .load(resId)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<Integer, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<Bitmap> target, boolean isFirstResource) {
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Integer model, Target<Bitmap> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                        return false;
                    }

                }).into(new RoundCornerBitmapImageViewTarget(imageView, mContext, 20));
    }

}
