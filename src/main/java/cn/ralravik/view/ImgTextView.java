/*
 * Text view that, when both of its custom dimension attributes are set, resizes every compound
 * drawable from the XML to that fixed size instead of its intrinsic one.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class ImgTextView extends TextView {
    
    public ImgTextView(Context context) {
        this(context,null);
    }
    
    public ImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }
    
    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImgTextView);
        // Index 1 supplies the drawable width and index 0 its height; -1 marks an absent
        // attribute, and with null attrs, as from the one-argument constructor, both stay -1 and
        // nothing changes.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(1, -1);
        int h = typedArray.getDimensionPixelSize(0, -1);
        typedArray.recycle();
        if (dimensionPixelSize!= -1&& h!=-1){
            Drawable[] compoundDrawables = getCompoundDrawables();
            for (int i = 0; i < compoundDrawables.length; i++) {
                Drawable drawable = compoundDrawables[i];
                if (null!=drawable){
                    drawable.setBounds(0,0,dimensionPixelSize,h);
                }
            }
            // setCompoundDrawables keeps the bounds just set, so reapplying makes the view lay out
            // at the new size; the array is ordered left, top, right, bottom.
            setCompoundDrawables(compoundDrawables[0],compoundDrawables[1],compoundDrawables[2],compoundDrawables[3]);
        }
    }
}
