/*
 * Shows a three-bar signal indicator by enabling or disabling three child views from a layout
 * inflated in the constructor. setLevel maps an accuracy number to zero to three bars, and only
 * the enabled state of each bar changes.
 */
package cn.ralravik.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.dortafen.sport.R;

public class GPSSignLevelView extends LinearLayout {
    View level1View,level2View,level3View;

    public GPSSignLevelView(Context context) {
        this(context, null);
    }

    private void show(boolean b,boolean b1,boolean b2) {
        level1View.setEnabled(b);
        level2View.setEnabled(b1);
        level3View.setEnabled(b2);
    }
    /**
     * Last computed level, 0 to 3.
     */
    int level = 0;
    /**
     * Smaller non-negative values give more bars: negative gives 0, above 163 gives 1, 49 to 163
     * gives 2, and 0 to 48 gives 3. E.g. 100 gives level 2, enabling the first two bars.
     */
    public void setLevel(int accuracy){
        if(accuracy<0)
            level = 0;
        else if(accuracy>163)
            level = 1;
        else if(accuracy>48)
            level = 2;
        else
            level = 3;
        switch (level) {

            case 1:
                show(true,false,false);
                break;
            case 0:
                show(false,false,false);
                break;
            case 2:
                show(true,true,false);
                break;
            case 3:
                show(true,true,true);
                break;
        }
    }
    public GPSSignLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPSSignLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view =  inflater.inflate(R.layout.view_gps_sign_level, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        level1View = view.findViewById(R.id.level_1);
        level2View = view.findViewById(R.id.level_2);
        level3View = view.findViewById(R.id.level_3);
    }


}
