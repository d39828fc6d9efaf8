/*
 * Loads images into ImageViews through Glide to implement the banner's ImageLoader interface.
 */
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideImageLoader implements ImageLoader {


    /**
     * Disk caching is turned off here, so each load of a remote path is fetched again unless
     * Glide's memory cache still holds it.
     */
    @Override
    public void displayImage(final Context context, Object path, final ImageView imageView) {


        //Glide 加载图片简单用法
        Glide.with(context).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);


    }

    @Override
    public void displayImage(Context context, Object path, final ImageView imageView, int width, int height, Drawable placeholder, DiskCacheStrategy diskCacheStrategy) {

        // centerCrop with override scales the image to fill exactly width by height pixels and
        // crops the excess; the placeholder shows until loading finishes, and the caller picks the
        // disk cache strategy.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(width,height)
                .placeholder(placeholder)
                .diskCacheStrategy(diskCacheStrategy);

        Glide.with(context)
                .load(path)
                .apply(options)
                        .into(imageView);
    }
}
