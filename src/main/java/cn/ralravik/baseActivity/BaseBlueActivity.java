/*
 * Activity base that registers itself with App.addBlueListen as a
 * K6BlueHandler.ReceiveBlueDataListener before super.onCreate, and unregisters before
 * super.onDestroy. OnDataReceived is empty here; subclasses override it to handle delivered
 * Message objects.
 */
package cn.ralravik.baseActivity;

import android.os.Bundle;
import android.os.Message;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;

public class BaseBlueActivity extends BaseActivity implements K6BlueHandler.ReceiveBlueDataListener {

	@Override
	public void OnDataReceived(Message msg) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		App.getInstance().addBlueListen(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		App.getInstance().removeBlueListen(this);
		super.onDestroy();
	}

}
