// Stand-in for XUI's IconImageView: an ImageView that can draw a play icon over its centre (video items).
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IconImageView extends ImageView {
    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mIconPath = new Path();
    private boolean mIsShowIcon;

    public IconImageView(Context context) {
        this(context, null);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIconPaint.setColor(0xCCFFFFFF);
    }

    public void setIsShowIcon(boolean isShowIcon) {
        if (mIsShowIcon != isShowIcon) {
            mIsShowIcon = isShowIcon;
            invalidate();
        }
    }

    public boolean isShowIcon() {
        return mIsShowIcon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsShowIcon) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float size = Math.min(getWidth(), getHeight()) / 6f;
        mIconPath.reset();
        mIconPath.moveTo(cx - size * 0.6f, cy - size);
        mIconPath.lineTo(cx + size, cy);
        mIconPath.lineTo(cx - size * 0.6f, cy + size);
        mIconPath.close();
        canvas.drawPath(mIconPath, mIconPaint);
    }
}
