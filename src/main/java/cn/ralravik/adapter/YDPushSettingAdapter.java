/*
 * Binds rows of untyped maps into the shared item_push_setting row, with an icon, a name and a
 * switch. The list is held by reference, not copied, so a switch change written into a map is
 * visible through getmInstallApps and through the list the caller passed in. Each map must hold a
 * Drawable under keyAppIcon, a String under keyAppName and a non-null Boolean under keyAppIsOpen,
 * or the casts in getView throw.
 */
package cn.ralravik.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralravik.view.MySwitchButton;
import cn.dortafen.sport.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用通知推送列表: one row per launcher app (keys keyAppIcon, keyAppName, keyAppPackageName,
 * keyAppIsOpen). The switch writes keyAppIsOpen back into the row's map, which the screen saves on
 * back.
 */
public class YDPushSettingAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<HashMap> mInstallApps;

    public YDPushSettingAdapter(Context context, ArrayList<HashMap> installApps) {
        this.mContext = context;
        this.mInstallApps = installApps;
    }

    public ArrayList<HashMap> getmInstallApps() {
        return mInstallApps;
    }

    public void setmInstallApps(ArrayList<HashMap> installApps) {
        this.mInstallApps = installApps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInstallApps.size();
    }

    @Override
    public Object getItem(int position) {
        return mInstallApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_push_setting, parent, false);
        }
        final HashMap app = mInstallApps.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_push_icon);
        // PushSettingAdapter inflates the same row without touching the icon, so app rows make the
        // icon visible here.
        icon.setVisibility(View.VISIBLE);
        icon.setImageDrawable((Drawable) app.get("keyAppIcon"));
        ((TextView) convertView.findViewById(R.id.tv_push_name)).setText((String) app.get("keyAppName"));
        MySwitchButton sw = (MySwitchButton) convertView.findViewById(R.id.sw_push);
        sw.setOpen((boolean) app.get("keyAppIsOpen"));
        // A new listener on each bind keeps a recycled row from writing into the map of the app it
        // showed before.
        sw.setmOnSwithButonChangedListener(new MySwitchButton.OnSwithButonChangedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                app.put("keyAppIsOpen", isChecked);
            }
        });
        return convertView;
    }
}
