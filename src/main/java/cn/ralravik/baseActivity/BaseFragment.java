/*
 * Fragment base that debounces clicks. A view using this fragment as its listener reaches
 * onSingleClick only if the click comes more than MIN_DELTA ms after the previous click, checked
 * through a private OnSingleClickHelper.
 */
package cn.ralravik.baseActivity;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * fragment的基类
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	/**
	 * 点击事件监听帮助类
	 */
	private OnSingleClickHelper mSingleClickHelper = new OnSingleClickHelper() {
		@Override
		public void onSingleClick(View v) {
			BaseFragment.this.onSingleClick(v);
		}
	};

	@Override
	public void onClick(View v) {
		mSingleClickHelper.onClick(v);
	}

	public void onSingleClick(View v) {
	}
}
