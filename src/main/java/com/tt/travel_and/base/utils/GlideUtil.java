/*
 * Loads images by URL with Glide, bound to the context given at construction; one instance can
 * serve many views.
 */
package com.tt.travel_and.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class GlideUtil {
    private final Context context;

    public GlideUtil(Context context) {
        this.context = context;
    }

    /**
     * Loads url into the view; the placeholder shows while loading and when the load fails.
     */
    public void setImg(int placeholderRes, String url, ImageView imageView) {
        // The same resource serves as placeholder and error image, so a failed load looks like one
        // still in progress.
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
