/*
 * LinearLayout subclass that adds no behaviour of its own; each of its three constructors calls
 * init, which is empty.
 */
package cn.ralravik.activity.device;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StateLinearLayout extends LinearLayout {
    public StateLinearLayout(Context context) {
        super(context);
        init();
    }

    public StateLinearLayout(Context context, AttributeSet attr) {
        super(context,attr);
        init();
    }

    public StateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
    }
}
