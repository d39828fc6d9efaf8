// Stand-in for XUI's banner ImageLoader: the interface the project's GlideImageLoader implements.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);

    void displayImage(Context context, Object path, ImageView imageView, int width, int height,
                      Drawable placeholder, DiskCacheStrategy diskCacheStrategy);
}
