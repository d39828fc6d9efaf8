/*
 * A ListView that measures to the full height of its rows, so a scrolling parent can show every
 * row without the list scrolling by itself.
 */
package cn.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class TodayListView extends ListView{

	public TodayListView(Context context) {
		super(context);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size lets ListView add up every row's height. The value is
		// shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	public TodayListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TodayListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
