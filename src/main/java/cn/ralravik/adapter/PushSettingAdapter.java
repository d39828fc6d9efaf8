/*
 * Lists the push setting items and keeps their on/off states packed in one int. The int is copied
 * from the constructor argument and changed only in memory by the switches. Row position p reads
 * and writes bit p, so the value 5 (binary 101) turns on rows 0 and 2. The screen reads the result
 * from getPushSettingValue to save or send it.
 */
package cn.ralravik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

/**
 * 消息推送开关: one switch per watch notice type (1 = call, 2 = message, ... 12 = line, as the
 * debug notice screen numbers them). Type n is bit n - 1 of the push setting value.
 */
public class PushSettingAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mItems;
    private int mPushSettingValue;

    public PushSettingAdapter(Context context, int pushSettingValue) {
        this.mContext = context;
        this.mPushSettingValue = pushSettingValue;
        this.mItems = context.getResources().getStringArray(R.array.push_setting_items);
    }

    public int getPushSettingValue() {
        return mPushSettingValue;
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public Object getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_push_setting, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_push_name)).setText(mItems[position]);
        MySwitchButton sw = (MySwitchButton) convertView.findViewById(R.id.sw_push);
        sw.setOpen((mPushSettingValue & (1 << position)) != 0);
        // The listener is attached again on each bind, so a recycled row's switch changes this
        // position's bit and not the bit of the row it showed before.
        sw.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    mPushSettingValue |= 1 << position;
                } else {
                    // Clears only bit p, e.g. 5 with p = 0 becomes 4.
                    mPushSettingValue &= ~(1 << position);
                }
            }
        });
        return convertView;
    }
}
