/*
 * Checks the text-colour adapter inside a real horizontal RecyclerView. Two colour beans are
 * loaded, with the red one marked chosen, and the list is measured and laid out so both rows exist
 * as children. The test then reads each row's choice background and taps the second row. The click
 * listener records each position it gets, so the assertions can compare both the reported row and
 * the bean the adapter returns for that row.
 */
package cn.dradanor.view.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dortafen.sport.R;
import cn.dradanor.entity.ClockDialTextColorBean;

import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The face editor's text colour list: only the chosen colour is highlighted, and a tap reports its row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class V2ModifyClockDialtextcolorAdapterTest {

    @Test
    public void highlightsTheChosenColourAndReportsTheTappedRow() {
        // Colours are ARGB ints. Only the second bean is marked chosen, so row 1 should carry the
        // highlight and row 0 should not.
        ClockDialTextColorBean white = new ClockDialTextColorBean(0xFFFFFFFF);
        ClockDialTextColorBean red = new ClockDialTextColorBean(0xFFFF0000);
        red.setChoice(true);
        V2ModifyClockDialtextcolorAdapter adapter = new V2ModifyClockDialtextcolorAdapter();
        // Final so the anonymous listener can append to it; each click adds the position it was
        // handed.
        final List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tapped.add(position);
            }
        });
        // A horizontal LinearLayoutManager places the rows side by side. Until the measure and
        // layout below have run, the list has no row views, and getChildAt would return null.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        // The data is given after setAdapter, so the rows are bound from this list on the first
        // layout pass.
        adapter.refresh(Arrays.asList(white, red));
        // At an exact 1000 by 200 size the test expects both rows to be attached, as children 0
        // and 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);

        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.view_choice_bg).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.view_choice_bg).getVisibility());
        // performClick on the row view goes through the holder's click listener, which should
        // report position 1, and the item at that position must be the red bean.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), tapped);
        assertEquals(0xFFFF0000, adapter.getItem(tapped.get(0)).getColor());
    }
}
