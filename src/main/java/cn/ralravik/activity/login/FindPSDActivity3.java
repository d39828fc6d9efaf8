/*
 * Final step of a password reset. It reads the email and verification code passed by the previous
 * screen, checks the two new-password fields, and sends them to the reset endpoint. Pressing
 * complete locks both fields and shows the spinner. Every validation failure and every server
 * reply unlocks them again. On a success code it broadcasts the email and new password to the
 * login screen in this package, opens that screen and finishes itself. Two eye icons switch each
 * field between hidden and visible text.
 */
package cn.ralravik.activity.login;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.HTTPConstant;
import cn.ralravik.util.HttpUtils;
import cn.ralravik.util.L;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dortafen.sport.R;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FindPSDActivity3 extends BaseTitleBlueActivity implements View.OnClickListener {

	private EditText etnewpsd;
	private EditText etnewpsd2;
	private ImageView ivpsd2;
	private ImageView ivpsd;
	private Button mComplete;

	/**
	 * Both are filled once from the launching intent in initData. Either can be null if the extra
	 * was not supplied, and both are passed as they are to the reset URL builder.
	 */
	private String mEmail;
	private String mCode;
	/**
	 * Trimmed password last read by resetPWD. The success handler reads it again for the
	 * broadcast, so it must be set before reset runs.
	 */
	private String pwd;
	private ProgressBar pbLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpsd3);
		initData();
		initView();
		setTitle(getString(R.string.resetpwd_title));
		setTitleTextColor(getResources().getColor(R.color.white));
		setLeftBtnImage(R.drawable.ic_back);
		setNavBarLineGone();
	}

	private void initData() {
		Intent intent = getIntent();
		mEmail = intent.getStringExtra("intent_email");
		mCode = intent.getStringExtra("intent_code");
	}

	private void initView() {
		etnewpsd = (EditText) findViewById(R.id.et_newpsd);
		etnewpsd2 = (EditText) findViewById(R.id.et_newpsd2);
		mComplete = (Button) findViewById(R.id.btn_complete);
		ivpsd2 = (ImageView) findViewById(R.id.iv_psd2);
		ivpsd = (ImageView) findViewById(R.id.iv_psd);
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		ivpsd2.setOnClickListener(this);
		ivpsd.setOnClickListener(this);
		mComplete.setOnClickListener(this);
		etnewpsd.setTypeface(Typeface.SANS_SERIF);
		etnewpsd2.setTypeface(Typeface.SANS_SERIF);

	}

	@Override
	public void onSingleClick(View v) {
		super.onSingleClick(v);
		switch (v.getId()) {
			case R.id.iv_psd:
				show();
				break;
			case R.id.iv_psd2:
				show2();
				break;
			case R.id.btn_complete:

				//进度加载
				setNoEdit(etnewpsd2,pbLoading);
				setNoEdit(etnewpsd,pbLoading);
				//修改密码
				resetPWD();

				break;
		}
	}

	// 重置密码
	private void reset(String email, String psd, String code) {
		String mUrlReset = HTTPConstant.resetPWD(email, psd, code);
		L.e("-- 开始找回密码 --");


		// The request is asynchronous and its result arrives in fingPsdCallback. Once a request is
		// sent, that callback is the only place the fields are unlocked.
		HttpUtils.getGsonFromUrl(mUrlReset, fingPsdCallback);
	}

	private StringCallback fingPsdCallback = new StringCallback() {

		@Override
		public void onError(Call call, Exception e, int id) {
			L.e("重置密码的错误信息:");
			L.e(e.toString());
			setCanEdit(etnewpsd2,pbLoading);
			setCanEdit(etnewpsd,pbLoading);

		}

		@Override
		public void onResponse(String response, int id) {
			L.e("重置密码的回调内容:");
			L.e(response);

			Gson gson = new Gson();
			// Stays null when parsing throws, and Gson also returns null for an empty body, so
			// both cases end up as code -1.
			USerInfo findPwdInfo = null;
			try {
				findPwdInfo = gson.fromJson(response, USerInfo.class);
			} catch (JsonParseException e) {
				L.e(e.toString());
			}
			int code = findPwdInfo == null ? -1 : findPwdInfo.getCode();
			// setCanEdit requests focus on each call, so etnewpsd, unlocked last, is the field
			// that ends up holding focus.
			setCanEdit(etnewpsd2,pbLoading);
			setCanEdit(etnewpsd,pbLoading);


			switch (code) {
				// Code 0 leads here. The broadcast carries the new password under the key
				// intent_code, and setPackage limits delivery to receivers in this app.
				case 0:
					Toast.makeText(FindPSDActivity3.this, R.string.CE_SendPassWordSuccess, Toast.LENGTH_SHORT).show();
					//用来更新走登录界面方式
					Intent it = new Intent();
					it.setAction(V2LoginActivity.RECEIVER_ACTION_FINDPSD);
					it.setPackage(getPackageName());
					it.putExtra("intent_email", mEmail);
					it.putExtra("intent_code", pwd);
					sendBroadcast(it);
					Intent intent = new Intent(getApplicationContext(), V2LoginActivity.class);
					startActivity(intent);
					finish();
					break;
				// 102 shows the code-expired message and leaves the user on this screen with the
				// fields editable.
				case 102:
					Toast.makeText(FindPSDActivity3.this, R.string.CE_CodeOverdue, Toast.LENGTH_SHORT).show();
					break;
				case -1://请求失败
					Toast.makeText(FindPSDActivity3.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
					break;


				// Any other code shows the same network-error message as a failed parse.
				default:
					Toast.makeText(FindPSDActivity3.this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	/**
	 * Checks run in a fixed order: empty, then mismatch, then length. For example, "abc" and "abd"
	 * report a mismatch rather than the length rule, while "abcdefg" in both fields reports the
	 * 8-character minimum. Both values are trimmed, so surrounding spaces count toward neither
	 * length nor equality.
	 */
	private void resetPWD() {
		String confirmPwd = etnewpsd2.getText().toString().trim();
		pwd = etnewpsd.getText().toString().trim();

		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(this, getString(R.string.CE_inputPassWord), Toast.LENGTH_SHORT).show();
			setCanEdit(etnewpsd2,pbLoading);
			setCanEdit(etnewpsd,pbLoading);
			return;
		}
		if (!confirmPwd.equals(pwd)) {
			Toast.makeText(this, getString(R.string.CE_input8_16NewPassWordNotConsistent), Toast.LENGTH_SHORT).show();
			setCanEdit(etnewpsd2,pbLoading);
			setCanEdit(etnewpsd,pbLoading);

			return;
		} else if (pwd.length() < 8) {
			Toast.makeText(this, R.string.CE_input8_16PassWord, Toast.LENGTH_SHORT).show();
			setCanEdit(etnewpsd2,pbLoading);
			setCanEdit(etnewpsd,pbLoading);
			return;
		}

		reset(mEmail, pwd, mCode);

	}

	/**
	 * Hides the shared spinner and makes the field editable again. Calling it for both fields
	 * hides the same bar twice, which has no extra effect.
	 */
	private void setCanEdit(EditText editText,ProgressBar progressBar){
		progressBar.setVisibility(View.INVISIBLE);
		editText.setFocusableInTouchMode(true);
		editText.setFocusable(true);
		editText.requestFocus();
	}
	private void setNoEdit(EditText editText,ProgressBar progressBar){
		progressBar.setVisibility(View.VISIBLE);
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
	}


	private void show() {
		// The hidden state is detected by the exact class-plus-password input type. Showing sets
		// only the visible-password variation, so the next tap falls to the else branch and
		// restores the hidden type. The cursor is put back at the end of the text after each
		// switch.
		if (etnewpsd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
			ivpsd.setImageResource(R.drawable.eye_open);
			etnewpsd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			etnewpsd.setSelection(etnewpsd.getText().length());

		} else {
			ivpsd.setImageResource(R.drawable.eye_close2);
			etnewpsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			etnewpsd.setSelection(etnewpsd.getText().length());

		}
	}

	private void show2() {
		// Same toggle as show, applied to the confirmation field and its own icon.
		if (etnewpsd2.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
			ivpsd2.setImageResource(R.drawable.eye_open);
			etnewpsd2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			etnewpsd2.setSelection(etnewpsd2.getText().length());

		} else {
			ivpsd2.setImageResource(R.drawable.eye_close2);
			etnewpsd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			etnewpsd2.setSelection(etnewpsd2.getText().length());

		}
	}

}
