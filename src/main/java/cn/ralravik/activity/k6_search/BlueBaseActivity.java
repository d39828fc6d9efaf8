/*
 * Registers itself as a data listener with App.getInstance() in onCreate and removes itself in
 * onDestroy, so subclasses get OnDataReceived calls only between those two points.
 */
package cn.ralravik.activity.k6_search;

import android.os.Bundle;
import android.os.Message;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;
import cn.ralravik.baseActivity.BaseActivity;

/**
 * 文件描述：创建时注册蓝牙数据监听，销毁时移除监听
 */

public class BlueBaseActivity extends BaseActivity implements K6BlueHandler.ReceiveBlueDataListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addBlueListen(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeBlueListen(this);
    }

    /**
     * Empty by default; subclasses override it to handle messages delivered while registered.
     */
    @Override
    public void OnDataReceived(Message msg) {

    }
}
