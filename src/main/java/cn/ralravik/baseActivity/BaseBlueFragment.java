/*
 * Fragment counterpart of BaseBlueActivity. It registers as a
 * K6BlueHandler.ReceiveBlueDataListener with App after super.onCreate and unregisters before
 * super.onDestroy. Subclasses override the empty OnDataReceived to handle each delivered Message.
 */
package cn.ralravik.baseActivity;

import android.os.Bundle;
import android.os.Message;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;

/**
 * 可以接收蓝牙数据的fragment
 *
 */
public class BaseBlueFragment extends BaseFragment implements K6BlueHandler.ReceiveBlueDataListener {
	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them.
	 */
	public BaseBlueFragment() {
	}

	@Override
	public void OnDataReceived(Message msg) {
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		App.getInstance().addBlueListen(this);
	}

	public void onDestroy() {
		App.getInstance().removeBlueListen(this);
		super.onDestroy();
	}
}
