/*
 * Shows recommended themes as images in a RecyclerView and reports both their display and their
 * taps. Each row's ItemViewHolder loads the item's image URL into its preview view, rounding it
 * with a bitmap target below Lollipop, and hides the loading indicator when the load ends. The
 * caller supplies the list through setItems and the tap handler through setOnItemClickListener,
 * and the holder reads both from the adapter when tapped. In builds without the EMOJI flag, each
 * bind records a show event with the package name, position and group id.
 */
package com.bralerix.plugin.view.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.track.Tracker;
import com.common.widgets.target.RoundCornerBitmapImageViewTarget;
import com.ikeyboard.theme.cheshire.night.cat.R;
import com.bralerix.plugin.BuildConfig;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.manager.DataCenter;
import com.bralerix.plugin.request.glide.ImeGlideModule;
import com.bralerix.plugin.request.model.Item;

import im.amomo.loading.LoadingIndicatorView;

import java.util.List;

public class ThemeRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Shared by reference with the caller through setItems and getItems, so changes to the
     * caller's list are seen here; a null list means no rows.
     */
    protected List<Item> mItems;
    private OnItemClickListener<Item> mOnItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_recommend, null);
        // Each holder keeps the parent's Context, which it later passes to Glide for every load.
        return new ItemViewHolder(view, parent.getContext());
    }

    /**
     * A non-static inner class, so each holder reads the adapter's current click listener and item
     * list at tap time rather than copies taken when it was created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private LoadingIndicatorView mThemeLoading;
        private ImageView mThemePreview;
        private Context mContext;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            mThemeLoading = itemView.findViewById(R.id.theme_item_loading);
            mThemePreview = itemView.findViewById(R.id.theme_item_preview);
            // mOnClickListener is set by a field initializer, which Java runs before the
            // constructor body, so it is already non-null here.
            itemView.setOnClickListener(mOnClickListener);
            mContext = context;
        }

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click looks up the position again, so the listener gets the item at the
                // current position.
                // getAdapterPosition() is NO_POSITION (-1) while the list is being updated, and
                // such a click is dropped.
                int position = getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, position, getItems().get(position));
                }
            }
        };

        public void setImageUrlByVersion(String url) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                setRoundImageUrl(url, mThemePreview, mThemeLoading);
            } else {
                setImage(url, mThemePreview, mThemeLoading);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void setImage(String url, ImageView imageView, View loading) {
            Glide.with(mContext)
                    .load(url)
                    .listener(new ImeGlideModule.ImeRequestListener<String, GlideDrawable>() {

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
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
         * Below Lollipop the bitmap goes into a rounded target with radius 20, and returning false
         * in both callbacks leaves setting the bitmap to that target.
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

                    }).into(new RoundCornerBitmapImageViewTarget(imageView, mContext, 20));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).setImageUrlByVersion(mItems.get(position).image);
        // Runs on every bind, so a row scrolled away and back into view is reported as shown
        // again.
        if (!BuildConfig.EMOJI) {
            Bundle bundle = new Bundle();
            bundle.putString("name", mItems.get(position).pkgName);
            // The adapter position at bind time, sent as text; for example, the third row gives
            // "2".
            bundle.putString("position", position + "");
            bundle.putString("groupid", DataCenter.getInstance().groupId);
            Tracker.onCountEvent(App.getContext(), "theme_recommend_show", bundle);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        return (mItems == null) ? 0 : mItems.size();
    }

    public List<Item> getItems() {
        return mItems;
    }

    public void setItems(List<Item> items) {
        // Stores the given list itself without copying it; redrawing rows already on screen is
        // left to the caller.
        mItems = items;
    }

    public void setOnItemClickListener(OnItemClickListener<Item> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
