/*
 * Builds a two-row grid of sport summary cells from a display configuration and then receives the
 * metric values. The constructor inflates a container that holds two row layouts.
 * configSummaryDisplay adds one equally weighted cell for each enabled metric in a fixed order:
 * time, pace, calorie, heart, step frequency, steps. The first three cells go to the first row and
 * the rest to the second. Blank cells pad the grid to six. Each cell's value TextView is kept in a
 * field, and the setters write only to fields that were filled. Values sent before configuration,
 * or for metrics that are not shown, are dropped. A second call to configSummaryDisplay appends
 * more cells without removing the existing ones.
 */
package cn.ralravik.view.gpssportdetailview;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dortafen.sport.R;

public class GpsSportDetailSummaryView extends LinearLayout {

    /**
     * These stay null until configSummaryDisplay creates the matching cell; the setters test for
     * null.
     */
    TextView timeView;
    TextView paceView;
    TextView calorieView;
    TextView heartView;
    TextView stepView;
    TextView stepFrequencyView;
    LayoutInflater inflater;
    LinearLayout line1, line2;

    public GpsSportDetailSummaryView(Context context) {
        this(context, null);
    }

    public GpsSportDetailSummaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GpsSportDetailSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so the params given to addView below decide its
        // size.
        View content = inflater.inflate(R.layout.view_sport_detail_summary, null);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        line1 = (LinearLayout) content.findViewById(R.id.ll_line1);
        line2 = (LinearLayout) content.findViewById(R.id.ll_line2);
    }

    /**
     * Reads which metrics to show and creates their cells; it must run before any setter for those
     * setters to have an effect.
     */
    public void configSummaryDisplay(GpsSportTypeConfigItem displayBeanList) {
        Log.d("dana", "displayBeanList = " + displayBeanList);
        Log.d("dana", "displayBeanList.isDisplayBeanByType(SPORT_SHOW_TIME) = " + displayBeanList.isDisplayBeanByType("time"));
        int index = 0;
        LinearLayout itemLl;
        LayoutParams params;

        // Time is always checked first, so setting index to 1 equals incrementing it from 0.
        if (displayBeanList.isDisplayBeanByType("time")) {
            itemLl = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            // A zero width with weight 1 splits the row equally among its cells.
            params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            timeView = itemLl.findViewById(R.id.tv_content);
            TextView timeTv = itemLl.findViewById(R.id.tv_content_unit);
            timeTv.setText(R.string.Comment_Time);
            line1.addView(itemLl, params);
            index = 1;
        }

        if (displayBeanList.isDisplayBeanByType("speed")) {
            itemLl = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            paceView = itemLl.findViewById(R.id.tv_content);
            TextView paceTv = itemLl.findViewById(R.id.tv_content_unit);
            paceTv.setText(R.string.Comment_Avepace);
            // index counts the cells placed so far, with 0 to 2 going to line1 and 3 to 5 to
            // line2. For example, time, pace, heart and steps place the first three in line1 and
            // steps in line2.
            if (index < 3) {
                line1.addView(itemLl, params);
            } else {
                line2.addView(itemLl, params);
            }
            index++;
        }

        if (displayBeanList.isDisplayBeanByType("calorie")) {
            itemLl = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            calorieView = itemLl.findViewById(R.id.tv_content);
            TextView calorieTv = itemLl.findViewById(R.id.tv_content_unit);
            calorieTv.setText(R.string.home_burned);
            if (index < 3) {
                line1.addView(itemLl, params);
            } else {
                line2.addView(itemLl, params);
            }
            index++;
        }

        if (displayBeanList.isDisplayBeanByType("heart")) {
            itemLl = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            heartView = itemLl.findViewById(R.id.tv_content);
            TextView heartTv = itemLl.findViewById(R.id.tv_content_unit);
            heartTv.setText(R.string.Comment_AveHeart);
            if (index < 3) {
                line1.addView(itemLl, params);
            } else {
                line2.addView(itemLl, params);
            }
            index++;
        }

        if (displayBeanList.isDisplayBeanByType("stepfrequency")) {
            itemLl = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            stepFrequencyView = itemLl.findViewById(R.id.tv_content);
            TextView frequencyTv = itemLl.findViewById(R.id.tv_content_unit);
            frequencyTv.setText(R.string.cadence);
            if (index < 3) {
                line1.addView(itemLl, params);
            } else {
                line2.addView(itemLl, params);
            }
            index++;
        }

        if (displayBeanList.isDisplayBeanByType("steps")) {
            itemLl = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
            params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            stepView = itemLl.findViewById(R.id.tv_content);
            TextView stepTv = itemLl.findViewById(R.id.tv_content_unit);
            stepTv.setText(R.string.Comment_Steps);
            if (index < 3) {
                line1.addView(itemLl, params);
            } else {
                line2.addView(itemLl, params);
            }
            index++;
        }

        // Padding keeps three cells in each row so that column widths line up. With four metrics,
        // index is 4 and two blank cells fill line2. With all six metrics, none are added.
        if (index < 6) {
            for (; index < 6; index++) {
                itemLl = (LinearLayout) inflater.inflate(R.layout.view_sport_detail_summary_item, null);
                params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                TextView emptyTv = itemLl.findViewById(R.id.tv_content);
                // Only the value text is cleared; the unit label keeps whatever the inflated
                // layout holds.
                emptyTv.setText("");
                if (index < 3) {
                    line1.addView(itemLl, params);
                } else {
                    line2.addView(itemLl, params);
                }
            }
        }
    }

    /**
     * The value is written only when the time cell exists.
     */
    public void setTime(String time) {
        if (timeView != null) {
            timeView.setText(time);
        }
    }

    /**
     * Takes a SpannableString so the calorie value can carry styled spans.
     */
    public void setCalurio(SpannableString spannableString) {
        if (calorieView != null) {
            calorieView.setText(spannableString);
        }
    }

    public void setPace(String pace) {
        if (paceView != null) {
            paceView.setText(pace);
        }
    }

    public void setHeart(String heart) {
        if (heartView != null) {
            heartView.setText(heart);
        }
    }

    public void setStep(String step) {
        if (stepView != null) {
            stepView.setText(step);
        }
    }

    public void setStepFrequency(String frequency) {
        if (stepFrequencyView != null) {
            stepFrequencyView.setText(frequency);
        }
    }
}
