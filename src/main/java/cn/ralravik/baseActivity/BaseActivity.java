/*
 * Base screen that wires up a shared title bar, a progress dialog, click debouncing and
 * registration with ActivityController. onCreate applies ImmersionBar and registers this activity
 * as both listed and current; onResume makes it current again, and onDestroy removes it from the
 * list. Title-bar views are looked up by id on first use and cached in the fields, so the layout
 * must contain those ids before any setter is called. Clicks reaching onClick pass through
 * OnSingleClickHelper before they reach onSingleClick, which subclasses override.
 */
package cn.ralravik.baseActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.dradanor.utils.MultiLanguageUtil;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

public class BaseActivity extends AppCompatActivity implements
		View.OnClickListener {

	protected ImageButton leftImageButton;
	private ProgressDialog progressDialog;
	protected Button rightButton;
	protected ImageButton rightImageButton;
	protected TextView titleView;
	/**
	 * 点击事件监听帮助类
	 */
	private OnSingleClickHelper mSingleClickHelper = new OnSingleClickHelper() {
		@Override
		public void onSingleClick(View v) {
			BaseActivity.this.onSingleClick(v);
		}
	};

	/**
	 * Maps the four title-bar ids to their handlers, with the left image button acting as back;
	 * any other id returns false so the caller knows the click was not handled.
	 */
	private boolean processBaseClick(View v) {
		if (v.getId() == R.id.base_left_imgBtn) {
			onBackPressed();
			return true;
		} else if (v.getId() == R.id.base_right_btn) {
			onRightBtnClick();
			return true;
		} else if (v.getId() == R.id.base_right_imgBtn) {
			onRightImageBtnClick();
			return true;
		} else if (v.getId() == R.id.base_title_tv) {
			onTitleClick();
			return true;
		}
		return false;
	}

	/**
	 * Empty hooks that subclasses override to react to title-bar clicks.
	 */
	protected void onRightBtnClick() {

	}

	protected void onTitleClick() {

	}

	public void onSingleClick(View v) {
	}

	/**
	 * 设置返回按钮图标
	 * 
	 * @param imgRes
	 *            图片资源id
	 */
	protected void setLeftBtnImage(int imgRes) {
		if (leftImageButton == null) {
			leftImageButton = (ImageButton) findViewById(R.id.base_left_imgBtn);
		}
		leftImageButton.setImageDrawable(getResources().getDrawable(imgRes));
	}

	/**
	 * Runs before onCreate: after super attaches newBase, MultiLanguageUtil applies its
	 * configuration to that same context.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		// 替换用户设置的语言
		super.attachBaseContext(newBase);
		MultiLanguageUtil multiLanguageUtil = MultiLanguageUtil.getInstance();
		multiLanguageUtil.setConfiguration(newBase);
	}

	/**
	 * 关闭ProgressDialog
	 * 
	 * @return 如果有ProgressDialog在显示中则返回true，有一个消失，反之返回false。
	 */
	public Boolean dismissProgressDialog() {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
			return true;
		}
		return false;
	}

	/**
	 * Every view that uses this activity as its listener goes through the debounce helper instead
	 * of straight to onSingleClick.
	 */
	@Override
	public void onClick(View v) {
		mSingleClickHelper.onClick(v);
	}

	/**
	 * Final, so subclasses cannot change how title-bar ids are routed; views with other ids are
	 * simply ignored here.
	 */
	public final void onBaseClick(View v) {
		if (processBaseClick(v))
			return;
	}

	/**
	 * super.onCreate must run before ImmersionBar init; the activity is then listed and made
	 * current.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmersionBar.with(this).init();
		ActivityController.addActivity(this);
		ActivityController.setCurrentActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Removes this from the list but leaves the current reference as is; the next activity to
		// be created or resumed overwrites it.
		super.onDestroy();
		ActivityController.removeActivity(this);
		ImmersionBar.with(this).destroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Makes this current again when the user comes back to it, so getCurrentActivity follows
		// the resumed screen.
		ActivityController.setCurrentActivity(this);
	}

	public void setNavBarLineGone() {
		findViewById(R.id.navbar_line).setVisibility(View.GONE);
	}

	/**
	 * Setting text, color or size also calls showRightBtn, which hides the right image button if
	 * it was cached.
	 */
	public void setRigthBtnText(String txt) {
		if (rightButton == null) {
			rightButton = (Button) findViewById(R.id.base_right_btn);
		}
		rightButton.setText(txt);
		showRightBtn();
	}

	public void setRigthBtnTextColor(int color) {
		if (rightButton == null) {
			rightButton = (Button) findViewById(R.id.base_right_btn);
		}
		rightButton.setTextColor(color);
		showRightBtn();
	}

	public void setRigthBtnTextSize(float size) {
		if (rightButton == null) {
			rightButton = (Button) findViewById(R.id.base_right_btn);
		}
		rightButton.setTextSize(size);
		showRightBtn();
	}

	/**
	 * Resolves the string resource and delegates to setTitle(CharSequence), which writes into the
	 * custom title view.
	 */
	@Override
	public void setTitle(int titleId) {
		setTitle(getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		if (titleView == null) {
			titleView = (TextView) findViewById(R.id.base_title_tv);
		}
		titleView.setText(title);
	}

	public void setTitleBarBg(int titleBarBg) {
		findViewById(R.id.base_titleView_top).setBackgroundColor(titleBarBg);
	}

	public void setTitleTextColor(int color) {
		if (titleView == null) {
			titleView = (TextView) findViewById(R.id.base_title_tv);
		}
		titleView.setTextColor(color);
	}

	/**
	 * The dialog is built once and reused; each call replaces the message and shows it
	 * non-cancelable, so it closes only through dismissProgressDialog.
	 */
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this,
					ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * The text button and the image button on the right are shown one at a time; the other is
	 * hidden only if its field has already been looked up.
	 */
	public void showRightBtn() {
		if (rightButton == null) {
			rightButton = (Button) findViewById(R.id.base_right_btn);
		}
		rightButton.setVisibility(View.VISIBLE);
		if (rightImageButton != null) {
			rightImageButton.setVisibility(View.GONE);
		}
	}

	public void showRightImageButton() {
		if (rightImageButton == null) {
			rightImageButton = (ImageButton) findViewById(R.id.base_right_imgBtn);
		}
		rightImageButton.setVisibility(View.VISIBLE);
		if (rightButton != null)
			rightButton.setVisibility(View.GONE);
	}

	protected void onRightImageBtnClick() {

	}

}
