package cn.ralravik.baseActivity;

import android.widget.ImageButton;

import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Screen with the title bar (TitleBar in its layout, whose buttons call onBaseClick) that hears
 * the watch. After the layout is set, the back button is looked up, the status bar is laid out
 * through initImmersionBar, and onInitData runs.
 */
public class BaseTitleBlueActivity extends BaseBlueActivity {
	protected ImageButton mBtnBack;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// The back button and title bar can only be found after the layout is set. onInitData runs
		// last, so subclasses can use any view.
		mBtnBack = (ImageButton) findViewById(R.id.base_left_imgBtn);
		initImmersionBar();
		onInitData();
	}

	/**
	 * Pads the title bar below the status bar; override for another layout.
	 */
	public void initImmersionBar() {
		ImmersionBar.with(this).titleBar(R.id.base_titleView_top).init();
	}

	protected void onInitData() {
	}
}
