/*
 * Shows each FileDownloadInfo as an image in an adapter_item_image_preview row, loading its URL
 * into the row's ImageView with Glide and the request options from GlideMediaLoader.
 */
package cn.dradanor.view.adapter;

import android.widget.ImageView;

import cn.dradanor.entity.FileDownloadInfo;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class MoreWatchFaceAdapter extends SmartRecyclerAdapter<FileDownloadInfo> {
    public MoreWatchFaceAdapter(){super(R.layout.adapter_item_image_preview);}

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, FileDownloadInfo model, int position) {
        // A null model skips loading and leaves the view unchanged.
        if (model != null) {
            ImageView iv = (ImageView) holder.findViewById(R.id.iv);
            Glide.with(iv.getContext())
                    .load(model.getmUrl())
                    .apply(GlideMediaLoader.getRequestOptions())
                    .into((ImageView) iv);
        }
    }
}
