/*
 * Shows each ImageViewInfo in an adapter_item_image_preview row: Glide loads its URL into an
 * IconImageView, which shows its icon only when the item has a video URL.
 */
package cn.dradanor.view.adapter;

import cn.dradanor.entity.ImageViewInfo;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.IconImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class RecyclerViewGridAdapter extends SmartRecyclerAdapter<ImageViewInfo> {
    public RecyclerViewGridAdapter(){super(R.layout.adapter_item_image_preview);}

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ImageViewInfo model, int position) {
        if (model != null) {
            IconImageView iv = (IconImageView) holder.findViewById(R.id.iv);
            // A non-null video URL, even an empty one, turns the icon on.
            iv.setIsShowIcon(model.getVideoUrl()!=null);
            Glide.with(iv.getContext())
                    .load(model.getUrl())
                    .apply(GlideMediaLoader.getRequestOptions())
                    .into(iv);
            // The image URL is stored as a tag keyed by R.id.iv, so code holding the view can read
            // which URL it shows.
            iv.setTag(R.id.iv, model.getUrl());
        }
    }
}
