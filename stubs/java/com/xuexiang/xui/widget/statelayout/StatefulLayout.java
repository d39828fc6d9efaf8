// Stand-in for XUI's StatefulLayout: the vertical container the base fragment's layout holds its content in.
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StatefulLayout extends LinearLayout {

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
