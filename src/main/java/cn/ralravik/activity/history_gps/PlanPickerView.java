package cn.ralravik.activity.history_gps;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralravik.view.SmoothNumberPickerView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 滚轮选择器: the wheel the time and value dialogs use. It shows a fixed number of rows
 * (setShowCount) of the given values and reports the centred one as getContentByCurrValue.
 */
public class PlanPickerView extends SmoothNumberPickerView {

    private static final int TEXT_SIZE_SP = 22;
    /**
     * Five rows until setShowCount changes it; fitRows divides the height by this count.
     */
    private int showCount = 5;

    public PlanPickerView(Context context) {
        this(context, null);
    }

    public PlanPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinTextSize(TEXT_SIZE_SP);
    }

    /**
     * Replaces the values and centres pickedIndex. An index outside the values (e.g. -1 from an
     * indexOf miss) centres the first value.
     */
    public void setDisplayedValuesAndPickedIndex(String[] values, int pickedIndex, boolean needRefresh) {
        if (pickedIndex < 0 || pickedIndex >= values.length) {
            pickedIndex = 0;
        }
        // The values go in as a new list, so later writes to the caller's array do not reach the
        // wheel.
        setData(new ArrayList<>(Arrays.asList(values)), pickedIndex);
        if (needRefresh) {
            requestLayout();
        }
    }

    public String getContentByCurrValue() {
        return getCurrentSelectedStr();
    }

    /**
     * 可见行数
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
        // Before layout the height is 0 and this does nothing; onSizeChanged applies the count
        // once a size exists.
        fitRows(getHeight());
    }

    /**
     * The wheel draws the rows beside the centre in the same colour, faded, so both setters set it.
     */
    public void setNormalTextColor(int color) {
        setSelectedTextColor(color);
    }

    public void setSelectedTextColor(int color) {
        setTextColor(color);
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitRows(h);
    }

    /**
     * The row pitch is marginAlpha * text size, so the height split into showCount rows gives the
     * factor.
     */
    private void fitRows(int height) {
        if (height > 0 && showCount > 0) {
            // For example, a 330 px wheel with 5 rows and 22 sp at 66 px gives 330 / 5 / 66 = 1.0.
            setMarginAlpha(height / (float) showCount / sp2px(TEXT_SIZE_SP));
            postInvalidate();
        }
    }
}
