package cn.ralravik.adapter;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;

/**
 * 闹钟列表事件回调: what AlarmItemAdapter reports back to the alarm screen.
 */
public interface IAlarmItemEventCallBack {

    /**
     * An alarm row was tapped; isEdit is true as the row edits an existing alarm.
     */
    void alarmItemOnClick(int position, K6_SendAlarmInfoStruct bean, Boolean isEdit);

    /**
     * An alarm was removed from the adapter's list (getDatas).
     */
    void alarmItemDeleteOnClick();

    /**
     * An alarm's switch changed its switchState in place.
     */
    void alarmItemOnSwithButonChanged();
}
