// Stand-in for XUI's XUIAlphaImageButton: an ImageButton drawn half transparent while pressed or disabled.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class XUIAlphaImageButton extends ImageButton {

    public XUIAlphaImageButton(Context context) {
        super(context);
    }

    public XUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        XUIAlphaTextView.applyAlpha(this);
    }
}
