/*
 * Marks where a heart-rate value falls by showing one of five icons and hiding the others.
 * setProgress turns the value into a band index from 0 to 4 and makes only that band's icon
 * visible, while 0 hides all of them. The icons come from a layout inflated in the constructor.
 */
package cn.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dortafen.sport.R;

public class HeartRateProgressView extends LinearLayout {
    ImageView locaIcon1,locaIcon2,locaIcon3,locaIcon4,locaIcon5;

    public HeartRateProgressView(Context context) {
        this(context, null);
    }

    /**
     * Only defers to LinearLayout and adds no layout logic of its own.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * INVISIBLE keeps each icon's space, so the other icons do not shift.
     */
    private void hideAll(){
        locaIcon1.setVisibility(INVISIBLE);
        locaIcon2.setVisibility(INVISIBLE);
        locaIcon3.setVisibility(INVISIBLE);
        locaIcon4.setVisibility(INVISIBLE);
        locaIcon5.setVisibility(INVISIBLE);
    }
    public void setProgress(int progress) {
        // A value of 0 is treated as no reading, and every icon is hidden.
        if(progress ==0) {
            hideAll();
            return;
        }
        // Bands are 36 wide starting at 40: 40–75 gives 0, 76–111 gives 1, 112–147 gives 2,
        // 148–183 gives 3 and 184–219 gives 4; e.g. 130 gives (130-40)/36 = 2, showing the third
        // icon. Integer division truncates toward zero, so 5–39 also give 0. Values from 1 to 4,
        // negative values or values above 219 match no case and leave the icons as they were.
        int level = (progress-40)/36;
        switch (level) {
            case 0:
                locaIcon1.setVisibility(VISIBLE);
                locaIcon2.setVisibility(INVISIBLE);
                locaIcon3.setVisibility(INVISIBLE);
                locaIcon4.setVisibility(INVISIBLE);
                locaIcon5.setVisibility(INVISIBLE);
                break;
            case 1:
                locaIcon1.setVisibility(INVISIBLE);
                locaIcon2.setVisibility(VISIBLE);
                locaIcon3.setVisibility(INVISIBLE);
                locaIcon4.setVisibility(INVISIBLE);
                locaIcon5.setVisibility(INVISIBLE);
                break;
            case 2:
                locaIcon1.setVisibility(INVISIBLE);
                locaIcon2.setVisibility(INVISIBLE);
                locaIcon3.setVisibility(VISIBLE);
                locaIcon4.setVisibility(INVISIBLE);
                locaIcon5.setVisibility(INVISIBLE);
                break;
            case 3:
                locaIcon1.setVisibility(INVISIBLE);
                locaIcon2.setVisibility(INVISIBLE);
                locaIcon3.setVisibility(INVISIBLE);
                locaIcon4.setVisibility(VISIBLE);
                locaIcon5.setVisibility(INVISIBLE);
                break;
            case 4:
                locaIcon1.setVisibility(INVISIBLE);
                locaIcon2.setVisibility(INVISIBLE);
                locaIcon3.setVisibility(INVISIBLE);
                locaIcon4.setVisibility(INVISIBLE);
                locaIcon5.setVisibility(VISIBLE);
                break;
        }

    }

    public HeartRateProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartRateProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_heart_rate_progress, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The icons are taken in the order iv_loca to iv_loca4 and stand for bands 0 to 4.
        locaIcon1 = (ImageView) view.findViewById(R.id.iv_loca);
        locaIcon2 = (ImageView) view.findViewById(R.id.iv_loca1);
        locaIcon3 = (ImageView) view.findViewById(R.id.iv_loca2);
        locaIcon4 = (ImageView) view.findViewById(R.id.iv_loca3);
        locaIcon5 = (ImageView) view.findViewById(R.id.iv_loca4);
    }


}
