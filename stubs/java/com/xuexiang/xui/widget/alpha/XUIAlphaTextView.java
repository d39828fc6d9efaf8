// Stand-in for XUI's XUIAlphaTextView: a TextView drawn half transparent while pressed or disabled.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class XUIAlphaTextView extends TextView {
    static final float PRESSED_ALPHA = 0.5f;

    public XUIAlphaTextView(Context context) {
        super(context);
    }

    public XUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyAlpha(this);
    }

    static void applyAlpha(View view) {
        view.setAlpha(view.isPressed() || !view.isEnabled() ? PRESSED_ALPHA : 1f);
    }
}
