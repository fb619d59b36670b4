package com.bralerix.plugin.request.glide;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.util.LOG;

public class ImeGlideModule {

    /**
     * The base listener of the app's image loads: logs a failure, and returns false both ways so
     * Glide goes on to set the image or the error placeholder.
     */
    public static class ImeRequestListener<T, R> implements RequestListener<T, R> {
        @Override
        public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
            // model is what was asked for, so the line names the image that failed.
            LOG.e("image load failed: " + model + ": " + e);
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache,
                                       boolean isFirstResource) {
            // Returning true would tell Glide the listener set the image itself, and the row would
            // stay empty.
            return false;
        }
    }
}
