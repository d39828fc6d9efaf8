/*
 * Click listener that passes a click on to onSingleClick only when more than MIN_DELTA ms have
 * passed since the previous click. It uses SystemClock.elapsedRealtime, so changes to the wall
 * clock do not affect it.
 */
package cn.ralravik.baseActivity;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止View被连续点击，
 */
public abstract class OnSingleClickHelper implements View.OnClickListener {

	public static final int MIN_DELTA = 500;

	/**
	 * Starts at 0, so the first click passes once uptime exceeds MIN_DELTA.
	 */
	private long mPrevClickTime;

	public abstract void onSingleClick(View v);

	@Override
	public final void onClick(View v) {
		long time = SystemClock.elapsedRealtime();
		if (time - mPrevClickTime > MIN_DELTA) {
			onSingleClick(v);
		}
		// Updated on every click, including suppressed ones: taps at 0, 400 and 800 ms fire only
		// the first, because each gap is 400 ms.
		mPrevClickTime = time;
	}
}
