/*
 * Shows the watch's notification push settings, which PushSettingAdapter holds as a single int.
 * onCreate reads the stored value before building the list, because the adapter takes it at
 * construction. On back press syncMsgPushToBle reads the possibly edited value from the adapter,
 * stores it and sends it to the watch. OnDataReceived only logs when the matching message arrives.
 */
package cn.ralravik.activity.device;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;

import cn.ralravik.adapter.PushSettingAdapter;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dortafen.sport.R;

public class MessagePushActivity extends BaseBlueActivity {

    ListView listView;
    PushSettingAdapter pushSettingAdapter;
    /**
     * Push settings packed into one int; stays 0 until onCreate loads the stored value.
     */
    int pushSettingValue=0;

    private void initListView(){
        listView = (ListView)findViewById(R.id.pushSettingList);
        pushSettingAdapter=new PushSettingAdapter(this,pushSettingValue);
        listView.setAdapter(pushSettingAdapter);
    }

    @Override
    public void OnDataReceived(Message message) {
        if(message.what == "SEND_WATCH_FACE_AND_NOTIFICATION_SET_k6".hashCode()){
            L.e("rd95", "OnDataReceived: + message = message.what=RCVD_Watch_Face_And_Notification_Set_k6");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving the screen is when edits are saved and sent.
        syncMsgPushToBle();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_pushmsg);
        setTitle(getString(R.string.CE_MessagePush));

        // Must come before initListView, since the adapter is created with this value.
        pushSettingValue = SharedPreferenceUtils.getInstance().getPushSettingValue();
        initListView();
    }

    public void syncMsgPushToBle() {
        pushSettingValue = pushSettingAdapter.getPushSettingValue();
        SharedPreferenceUtils.getInstance().setPushSettingValue(pushSettingValue);
        // The same int that was just stored is wrapped in the device command.
        K6BlueTools.sendWatchFace(new K6_Send_Watch_Face_And_Notification_Set(pushSettingValue));
    }

}
