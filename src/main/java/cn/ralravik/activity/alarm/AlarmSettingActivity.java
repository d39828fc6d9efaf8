/*
 * Lets the user manage a list of alarms, capping additions at five. The list is loaded from
 * SharedPreferenceUtils under "ALARM" and edited one item at a time in ConfigAlarmActivity through
 * startActivityForResult. It is kept sorted by time, and after each change it is sent with
 * K6BlueTools.sendAlarmInfo and saved again. Alarms reported back arrive in OnDataReceived and
 * replace the list. The ListView is stretched to the height of all its rows, and a placeholder
 * layout is shown instead when there are no alarms.
 */
package cn.ralravik.activity.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.adapter.AlarmItemAdapter;
import cn.ralravik.adapter.IAlarmItemEventCallBack;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlarmSettingActivity extends BaseTitleBlueActivity implements IAlarmItemEventCallBack {

    /**
     * Checked only when the add button is pressed.
     */
    private static final int MAX_ALARM_NUM = 5;
    private static final int ALARM_EDIT_REQUEST = 1;
    /**
     * Intent extra keys used both when launching ConfigAlarmActivity and when reading its result.
     */
    private static final String FLAG_EDIT = "FLAG_EDIT";
    private static final String FLAG_ITEM = "ITEM";
    private static final String FLAG_POSITION = "POSITION";
    private static final String FLAG_CHANGE = "CHANGE";

    /**
     * Values of the CHANGE extra in an edit result: CHANGE_MODIFY removes the old entry and
     * appends the returned one, CHANGE_DELETE removes it, and any other value overwrites it in
     * place.
     */
    public static final int CHANGE_NO = 0;
    public static final int CHANGE_MODIFY = 1;
    public static final int CHANGE_DELETE = 2;
    private AlarmItemAdapter mAlarmAdapter;
    private ListView mAlarmListView;
    private List<K6_SendAlarmInfoStruct> mAlarmData;
    /**
     * Day labels for the adapter: indexes 0 to 6 run Sunday to Saturday and index 7 is empty;
     * filled in onCreate before the adapter is built.
     */
    public String[] days = new String[8];


    /**
     * 自定义排序
     */
    private Comparator<K6_SendAlarmInfoStruct> mComparator = new Comparator<K6_SendAlarmInfoStruct>() {
        // Orders by hour, then by minute when hours match. Example: 7:30 against 7:05 has equal
        // hours, so 30 − 5 = 25 puts 7:05 first; 6:50 against 7:00 gives 6 − 7 = −1.
        @Override
        public int compare(K6_SendAlarmInfoStruct lhs, K6_SendAlarmInfoStruct rhs) {
            int mLeftTime;
            int mRightTime;
            if (lhs.getHour() != rhs.getHour()) {
                mLeftTime = lhs.getHour();
                mRightTime = rhs.getHour();
            } else {
                mLeftTime = lhs.getMin();
                mRightTime = rhs.getMin();
            }
            return mLeftTime - mRightTime;
        }
    };

    /**
     * 动态加载闹钟列表
     */
    private void initAlarmList() {
        // Needs initData to have run, since the adapter is given mAlarmData directly.
        mAlarmListView = (ListView) findViewById(R.id.lv_alarm_list);
        mAlarmAdapter = new AlarmItemAdapter(this, R.layout.item_alarm, days, this);
        mAlarmAdapter.setDatas(mAlarmData);
        mAlarmListView.setAdapter(mAlarmAdapter);
        setListViewHeightBasedOnChildren(mAlarmListView);
        upAlarmUi();
    }

    /**
     * 从保存中拿出闹钟
     */
    private void initData() {
        // The stored object is cast without a check; a null result is replaced by an empty list so
        // later size() calls work.
        mAlarmData = (List<K6_SendAlarmInfoStruct>) SharedPreferenceUtils.readObject(AlarmSettingActivity.this, "ALARM");

        if (mAlarmData == null) {
            mAlarmData = new ArrayList<>();
        }
        Log.e("qob", "initData " + mAlarmData);

    }

    /**
     * 重置ListView高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Sums each row's measured height plus the dividers between rows and sets that as the
        // list's fixed height. Example: three rows of 120 px with 2 px dividers give 360 + 2 × 2 =
        // 364.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is measured with a spec of 0, which is an unspecified size, so it reports its
        // natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 同步闹钟
     */
    private void syncAlarm() {

        for (int i = 0; i < mAlarmData.size(); i++) {
            // A repeat mask of zero is replaced by 127, all seven low bits set, before anything is
            // sent.
            if ((mAlarmData.get(i).getWeek_repeat() & 0xFF) == 0) {
                mAlarmData.get(i).setWeek_repeat((byte) 127);
            }
            Lg.e("syncAlarm " + mAlarmData.get(i).getHour() + " min " + mAlarmData.get(i).getMin());

        }

        // The cast requires mAlarmData to be an ArrayList; the same list is then saved under
        // "ALARM", so the next visit loads what was sent.
        K6BlueTools.sendAlarmInfo((ArrayList<K6_SendAlarmInfoStruct>) mAlarmData);
        SharedPreferenceUtils.saveObject(AlarmSettingActivity.this, "ALARM", mAlarmData);

    }

    @Override
    public void alarmItemOnSwithButonChanged() {
    }

    /**
     * 刷新UI
     */
    private void upAlarmUi() {

        // Shows the list area when there is at least one alarm and the empty placeholder
        // otherwise.
        if (mAlarmData != null && mAlarmData.size() > 0) {
            findViewById(R.id.not_alarm_ll).setVisibility(View.GONE);
            findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.not_alarm_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.scroll_view).setVisibility(View.GONE);

        }
    }

    /**
     * 更新闹钟
     *
     * @param alarms
     */
    private void updateAlarm(ArrayList<K6_SendAlarmInfoStruct> alarms) {

        // The list is refilled in place, so references to mAlarmData stay valid; zero repeat masks
        // become 0x7F as in syncAlarm, but nothing is sent back out.
        mAlarmData.clear();
        mAlarmData.addAll(alarms);
        if (mAlarmData != null) {
            for (K6_SendAlarmInfoStruct bean : mAlarmData) {
                Log.e("YAN_ALARM_REPE", "" + (bean.getWeek_repeat() & 0xFF));
                if (bean.getWeek_repeat() == 0) {
                    bean.setWeek_repeat((byte) 0x7f);
                }
            }
        } else {
            mAlarmData = new ArrayList<>();
        }
        Log.e("qob", "updateAlarm " + mAlarmData.size());
        mAlarmAdapter.setDatas(mAlarmData);
        mAlarmListView.setAdapter(mAlarmAdapter);
        setListViewHeightBasedOnChildren(mAlarmListView);
        upAlarmUi();
    }

    @Override
    public void OnDataReceived(Message message) {

        // Message codes are the hashCode of command strings; an acknowledgement of a sent alarm
        // list is only logged.
        if (message.what == "SEND_ALARM_k6".hashCode()) {

            L.e("rd95", "OnDataReceived: + message = message.what=SEND_ALARM_k6");

        } else if (message.what == "RCVD_ALARM_k6".hashCode()) {

            // The received list arrives as a serializable ArrayList under "data"; it is saved
            // before updateAlarm replaces the shown list.
            Bundle bundle = message.getData();
            ArrayList<K6_SendAlarmInfoStruct> arrayList = (ArrayList<K6_SendAlarmInfoStruct>) bundle.getSerializable("data");

            L.e("rd95", "OnDataReceived: + RCVD_ALARM = message.what=" + arrayList.size() + " =====" + arrayList.toString());

            SharedPreferenceUtils.saveObject(this, "ALARM", arrayList);

            updateAlarm(arrayList);

        }
    }

    @Override
    public void alarmItemDeleteOnClick() {
        // Takes the adapter's current list as the new state, then sends and saves it.
        mAlarmData.clear();
        mAlarmData.addAll(mAlarmAdapter.getDatas());
        setListViewHeightBasedOnChildren(mAlarmListView);
        syncAlarm();
        upAlarmUi();
    }

    /**
     * The position and item go to the editor and come back in its result under the same keys,
     * which onActivityResult uses to find the entry to change.
     */
    @Override
    public void alarmItemOnClick(int position, K6_SendAlarmInfoStruct bean, Boolean isEdit) {
        Intent intent = new Intent(AlarmSettingActivity.this, ConfigAlarmActivity.class);
        intent.putExtra(FLAG_POSITION, position);
        intent.putExtra(FLAG_ITEM, bean);
        intent.putExtra(FLAG_EDIT, isEdit);
        startActivityForResult(intent, ALARM_EDIT_REQUEST);
    }

    /**
     * Two alarms count as equal when their toString output matches; returns the first matching
     * index or -1.
     */
    public int isExist(List<K6_SendAlarmInfoStruct> mList, K6_SendAlarmInfoStruct obj) {

        for (int i = 0; i < mList.size(); i++) {
            K6_SendAlarmInfoStruct bean = mList.get(i);
            if (obj.toString().equals(bean.toString())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ALARM_EDIT_REQUEST && resultCode == RESULT_OK) {
            boolean isEdit = data.getBooleanExtra(FLAG_EDIT, false);
            K6_SendAlarmInfoStruct mK6_SendAlarmInfoStruct = (K6_SendAlarmInfoStruct) data.getSerializableExtra(FLAG_ITEM);

            L.i("YAN_AL1", isEdit + "");
            // A new alarm equal to an existing one only overwrites that entry and returns early,
            // skipping the sort, the list refresh and the sync below.
            if (!isEdit) {

                int index = isExist(mAlarmData, mK6_SendAlarmInfoStruct);
                if (index != -1) {
                    Toast.makeText(this, getString(R.string.CE_exist), Toast.LENGTH_SHORT).show();
                    mAlarmData.set(index, mK6_SendAlarmInfoStruct);
                    return;
                }
                // Example: adding 6:00 to [7:00, 8:30] appends it, and the sort gives [6:00, 7:00,
                // 8:30].
                mAlarmData.add(mK6_SendAlarmInfoStruct);

                Log.e("qob", "onActivityResult !isEdit " + mAlarmData.size());
                Collections.sort(mAlarmData, mComparator);
                L.i("YAN_AL2", mAlarmData.toString());
                mAlarmAdapter.setDatas(mAlarmData);
                mAlarmListView.setAdapter(mAlarmAdapter);
                setListViewHeightBasedOnChildren(mAlarmListView);

            } else {
                int isChange = data.getIntExtra(FLAG_CHANGE, CHANGE_NO);
                // -1 means no position came back; delete and in-place update then do nothing.
                int position = data.getIntExtra(FLAG_POSITION, -1);
                if (isChange == CHANGE_DELETE) {//删除
                    if (position != -1) {
                        try {
                            mAlarmData.remove(position);
                            mAlarmAdapter.setDatas(mAlarmData);
                            mAlarmListView.setAdapter(mAlarmAdapter);
                            setListViewHeightBasedOnChildren(mAlarmListView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (isChange == CHANGE_MODIFY) {
                    // The old entry is removed before the returned one is appended, and a missing
                    // position just adds the returned alarm; sorting then places it by its
                    // possibly new time.
                    if (position != -1) {
                        mAlarmData.remove(position);
                        mAlarmAdapter.setDatas(mAlarmData);
                        mAlarmListView.setAdapter(mAlarmAdapter);
                        setListViewHeightBasedOnChildren(mAlarmListView);
                    }
                    mAlarmData.add(mK6_SendAlarmInfoStruct);
                    Log.e("qob", "onActivityResult isChange " + mAlarmData.size());
                    Collections.sort(mAlarmData, mComparator);
                    mAlarmAdapter.setDatas(mAlarmData);
                    mAlarmListView.setAdapter(mAlarmAdapter);
                    setListViewHeightBasedOnChildren(mAlarmListView);
                } else {
                    if (position != -1 && mK6_SendAlarmInfoStruct != null) {
                        mAlarmData.set(position, mK6_SendAlarmInfoStruct);
                        Collections.sort(mAlarmData, mComparator);
                        mAlarmAdapter.setDatas(mAlarmData);
                        mAlarmListView.setAdapter(mAlarmAdapter);
                        setListViewHeightBasedOnChildren(mAlarmListView);
                    }
                }
            }
            // Reached after every non-duplicate result, so each edit is sent and saved at once.
            upAlarmUi();
            syncAlarm();
        }
    }

    @Override
    public void onBackPressed() {
        // Syncing runs after the activity starts finishing, so the current list is still sent and
        // saved on leaving.
        super.onBackPressed();
        syncAlarm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_setting);
        setTitle(getString(R.string.CE_Remind));

        days[0] = getString(R.string.CE_Sunday_repeat);
        days[1] = getString(R.string.CE_Monday_repeat);
        days[2] = getString(R.string.CE_Tuesday_repeat);
        days[3] = getString(R.string.CE_Wednesday_repeat);
        days[4] = getString(R.string.CE_Thursday_repeat);
        days[5] = getString(R.string.CE_Friday_repeat);
        days[6] = getString(R.string.CE_Saturday_repeat);
        days[7] = "";

        initData();
        initAlarmList();

        findViewById(R.id.btn_add_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five or more alarms block opening the editor and show a notice instead.
                if (mAlarmData.size() < MAX_ALARM_NUM) {
                    Intent intent = new Intent(AlarmSettingActivity.this, ConfigAlarmActivity.class);
                    intent.putExtra(FLAG_EDIT, false);
                    startActivityForResult(intent, ALARM_EDIT_REQUEST);
                } else {
                    Activity mActivity = AlarmSettingActivity.this;
                    Toast.makeText(mActivity, mActivity.getString(R.string.CE_AddRemindInfo), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
