/*
 * Lists ClockDialTextColorBean entries as color swatches: each row's image is tinted with the
 * entry's color, and a choice background is shown only for the entry whose isChoice is true.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dortafen.sport.R;

import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class V2ModifyClockDialtextcolorAdapter extends SmartRecyclerAdapter<ClockDialTextColorBean> {
    private int MaxPressure = 150;
    private int MinPressure =30;
    public V2ModifyClockDialtextcolorAdapter() {
        super(R.layout.item_modify_clock_dial_textcolor);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ClockDialTextColorBean model, int position) {
        if (model != null) {
           ImageView iv = (ImageView) holder.findViewById(R.id.iv);
           // The bean's color is applied as a tint over the image.
           iv.setColorFilter(model.getColor());
          View view_choice_bg = holder.findViewById(R.id.view_choice_bg);
          // Visibility is set in both cases, so a recycled row never keeps the choice mark of an
          // earlier entry.
          view_choice_bg.setVisibility(model.isChoice()?View.VISIBLE:View.GONE);

        }

    }
}
