/*
 * Summary panel that shows up to four live sport values, one in a large top slot (text1View) and
 * three in a row of equal-width items. configSummaryDisplay reads the config's display list, sets
 * unit labels and tags each value view with its entry's type. getTv then finds a view by that tag,
 * so setDevMixSport and setTime can write heart rate, pace, distance and time. Tapping a visible
 * row item swaps its entry with the first one in the list, redraws and notifies the callback. The
 * list is edited in place, so anyone holding the same config sees the new order.
 */
package cn.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.GpsSportTypeConfigItem.HistorySummaryDisplayBean;
import cn.dortafen.sport.R;

public class GpsSportTestInterfaceView extends LinearLayout implements View.OnClickListener {
    LayoutInflater inflater;
    LinearLayout line2Container;
    LinearLayout item1Layout, item2Layout, item3Layout;
    TextView text1View;
    TextView text1UtilView;
    TextView item1ContentView;
    TextView item2ContentView;
    TextView item3ContentView;
    TextView item1UnitView;
    TextView item2UnitView;
    TextView item3UnitView;
    /**
     * Set by configSummaryDisplay; onClick reads and reorders its list, so configSummaryDisplay
     * must run before any tap is handled.
     */
    GpsSportTypeConfigItem sportConfig;

    public GpsSportTestInterfaceView(Context context) {
        this(context, null);
    }

    /**
     * Returns the first entry whose type equals unikey, or null when none does.
     */
    private GpsSportTypeConfigItem.HistorySummaryDisplayBean  getDisplayBean(String unikey) {
        for (GpsSportTypeConfigItem.HistorySummaryDisplayBean displayBean : sportConfig.getTestInterfaceDisplay()) {
            if(displayBean.getType().equals(unikey)) {
                return displayBean;
            }
        }
        return null;
    }

    /**
     * Maps a type key to the label shown beside its value; distance takes its unit from UnitUtil,
     * and any other key, "map" included, gets an empty string.
     */
    private String getStringidByType(String type) {
        if("heart".equals(type)) {
            return getResources().getString(R.string.home_heart_rate);
        } else if("speed".equals(type)) {
            return getResources().getString(R.string.home_pace);
        } else if("length".equals(type)) {
            return UnitUtil.getDistanceUnit();
        } else if("time".equals(type)) {
            return getResources().getString(R.string.Comment_Time);
        }
        return "";
    }

    public void configSummaryDisplay(GpsSportTypeConfigItem sportConfig) {
        this.sportConfig = sportConfig;
        Log.d("SportTestView", "displayBeanList = " + sportConfig);
        Log.d("SportTestView", "displayBeanList.isDisplayBeanByType(SPORT_SHOW_TIME) = " + sportConfig.isDisplayBeanByType("time"));
        // Counts entries that are not "map" and have isValue true; only counts of 2 and 4 change
        // the panel, and any other count leaves labels and tags from the previous call.
        int num = 0;
        for (int i = 0; i < sportConfig.getTestInterfaceDisplay().size(); i++) {
            Log.d("SportTestView", " display =" + sportConfig.getTestInterfaceDisplay());
            HistorySummaryDisplayBean displayBean = sportConfig.getTestInterfaceDisplay().get(i);
            if (!"map".equals(displayBean.getType())) {
                if(displayBean.isValue()) {
                    num ++;
                }
            }
        }
        // Two values: the side items are hidden so only the top slot and the middle item show; the
        // first qualifying entry goes to the top and the second to item2. Only the first four
        // entries are scanned, so the list must hold at least four.
        if(num == 2) {
            item1Layout.setVisibility(View.INVISIBLE);
            item3Layout.setVisibility(View.INVISIBLE);
            num = 0;
            for (int i = 0; i < 4; i++) {
                HistorySummaryDisplayBean displayBean = sportConfig.getTestInterfaceDisplay().get(i);
                if (!"map".equals(displayBean.getType())) {
                    if(displayBean.isValue()) {
                        if(num == 0) {
                            text1UtilView.setText(getStringidByType(displayBean.getType()));
                            text1View.setTag(displayBean.getType());
                        } else {
                            item2UnitView.setText(getStringidByType(displayBean.getType()));
                            item2ContentView.setTag(displayBean.getType());
                        }
                        num ++;
                    }
                }
            }
        }else if(num == 4) {
            // Four values: positions 0 to 3 map straight to the top slot, item1, item2 and item3.
            // isValue is not checked here, and a "map" entry leaves its slot's label and tag
            // unchanged.
            for (int i = 0; i < 4; i++) {
                HistorySummaryDisplayBean displayBean = sportConfig.getTestInterfaceDisplay().get(i);
                if (!"map".equals(displayBean.getType())) {
                    if (i == 0) {
                        text1UtilView.setText(getStringidByType(displayBean.getType()));
                        text1View.setTag(displayBean.getType());
                    }
                    if (i == 1) {
                        item1UnitView.setText(getStringidByType(displayBean.getType()));
                        item1ContentView.setTag(displayBean.getType());
                    }
                    if (i == 2) {
                        item2UnitView.setText(getStringidByType(displayBean.getType()));
                        item2ContentView.setTag(displayBean.getType());
                    }
                    if (i == 3) {
                        item3UnitView.setText(getStringidByType(displayBean.getType()));
                        item3ContentView.setTag(displayBean.getType());
                    }
                }
            }
        }
    }

    /**
     * Finds the value view whose tag equals unikey, checking the top slot first; returns null for
     * a null key or when no view holds that tag, and callers then skip the update.
     */
    public TextView getTv(String unikey) {
        if(unikey != null&&text1View!=null&&unikey.equals(text1View.getTag())) {
            return text1View;
        }
        if(unikey != null&&item1ContentView!=null&&unikey.equals(item1ContentView.getTag())) {
            return item1ContentView;
        }
        if(unikey != null&&item2ContentView!=null&& unikey.equals(item2ContentView.getTag())) {
            return item2ContentView;
        }
        if(unikey != null&&item3ContentView!=null&&unikey.equals(item3ContentView.getTag())) {
            return item3ContentView;
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Items hidden by the two-value layout ignore taps.
        if(view.getVisibility()==View.INVISIBLE)
            return;
        if(view == item1Layout) {
            String uniKey = (String) item1ContentView.getTag();
            HistorySummaryDisplayBean CurrentDisplayBean = getDisplayBean(uniKey);
            // Swap, e.g. list [time, heart, speed, length] with the tapped item tagged speed
            // (index 2): removing speed then time gives [heart, length], adding speed at 0 gives
            // [speed, heart, length], and adding time at 2 gives [speed, heart, time, length]. For
            // an index above 0 the tapped entry and the old first entry trade places, then the
            // panel is redrawn.
            int displayBeanIndex = sportConfig.getTestInterfaceDisplay().indexOf(CurrentDisplayBean);

            HistorySummaryDisplayBean displayBean = sportConfig.getTestInterfaceDisplay().get(0);
            sportConfig.getTestInterfaceDisplay().remove(CurrentDisplayBean);
            sportConfig.getTestInterfaceDisplay().remove(displayBean);

            sportConfig.getTestInterfaceDisplay().add(0, CurrentDisplayBean);
            sportConfig.getTestInterfaceDisplay().add(displayBeanIndex, displayBean);
            configSummaryDisplay(sportConfig);
        }
        if(view == item2Layout) {
            String uniKey = (String) item2ContentView.getTag();
            // Same swap as for item1, starting from item2's tag.
            HistorySummaryDisplayBean CurrentDisplayBean = getDisplayBean(uniKey);
            int displayBeanIndex = sportConfig.getTestInterfaceDisplay().indexOf(CurrentDisplayBean);

            HistorySummaryDisplayBean displayBean = sportConfig.getTestInterfaceDisplay().get(0);
            sportConfig.getTestInterfaceDisplay().remove(CurrentDisplayBean);
            sportConfig.getTestInterfaceDisplay().remove(displayBean);

            sportConfig.getTestInterfaceDisplay().add(0, CurrentDisplayBean);
            sportConfig.getTestInterfaceDisplay().add(displayBeanIndex, displayBean);
            configSummaryDisplay(sportConfig);
        }
        if(view == item3Layout) {
            String uniKey = (String) item3ContentView.getTag();
            // Same swap again, starting from item3's tag.
            HistorySummaryDisplayBean CurrentDisplayBean = getDisplayBean(uniKey);
            int displayBeanIndex = sportConfig.getTestInterfaceDisplay().indexOf(CurrentDisplayBean);

            HistorySummaryDisplayBean displayBean = sportConfig.getTestInterfaceDisplay().get(0);
            sportConfig.getTestInterfaceDisplay().remove(CurrentDisplayBean);
            sportConfig.getTestInterfaceDisplay().remove(displayBean);

            sportConfig.getTestInterfaceDisplay().add(0, CurrentDisplayBean);
            sportConfig.getTestInterfaceDisplay().add(displayBeanIndex, displayBean);
            configSummaryDisplay(sportConfig);
        }
        // Fires after every tap that passes the visibility check.
        if(callBack!=null)
            callBack.onCallBack();
    }
    /**
     * Set through setL.
     */
    GpsSportTestOnclickCallBack callBack;
    public void setDevMixSport(DevMixSport devMixSport) {
        TextView textView = getTv("heart");
        if(textView != null) {
            // An average heart rate of 0 is shown as "--".
            String heart = String.valueOf(devMixSport.getAvgHeart() == 0 ? "--" : devMixSport.getAvgHeart());
            textView.setText(heart+"");
        }
        textView = getTv("speed");
        if(textView != null) {
            // Speed is scaled by 3.6, the metres-per-second to kilometres-per-hour factor, before
            // UnitUtil.km_h2Avgpace formats it.
            textView.setText(UnitUtil.km_h2Avgpace((float) (devMixSport.getSpeed()*3.6)));
        }
        textView = getTv("length");
        if(textView != null) {
            // The distance goes through UnitUtil.getDistance and then TimeUtil.tranStr before
            // display.
            String distanceStr = TimeUtil.tranStr(UnitUtil.getDistance(devMixSport.getDistance()));
            textView.setText(distanceStr);
        }
    }

    public void setL(GpsSportTestOnclickCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTime(String time) {
        // The time text is written as given; nothing happens while no view is tagged "time".
        TextView textView = getTv("time");
        if(textView != null) {
            textView.setText(time);
        }
    }

    public interface GpsSportTestOnclickCallBack{
        public  void onCallBack();
    }
    public GpsSportTestInterfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GpsSportTestInterfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        View view =  inflater.inflate(R.layout.view_sport_test_interface, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        line2Container = (LinearLayout) view.findViewById(R.id.ll_line2);
        text1View = (TextView) view.findViewById(R.id.text1);
        text1UtilView = (TextView) view.findViewById(R.id.text1_util);
        // Each item inflates the same item layout with width 0 and weight 1, so the three share
        // line2's width equally; the panel itself handles their taps.
        item1Layout = (LinearLayout) inflater.inflate(R.layout.view_sport_test_interface_item, null);
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        item1ContentView = (TextView) item1Layout.findViewById(R.id.tv_content);
        item1UnitView = ((TextView) item1Layout.findViewById(R.id.tv_content_unit));
        line2Container.addView(item1Layout, layoutParams);
        item1Layout.setOnClickListener(this);

        item2Layout = (LinearLayout) inflater.inflate(R.layout.view_sport_test_interface_item, null);
        layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        item2ContentView = (TextView) item2Layout.findViewById(R.id.tv_content);
        item2UnitView = ((TextView) item2Layout.findViewById(R.id.tv_content_unit));
        line2Container.addView(item2Layout, layoutParams);
        item2Layout.setOnClickListener(this);

        item3Layout = (LinearLayout) inflater.inflate(R.layout.view_sport_test_interface_item, null);
        layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        item3ContentView = (TextView) item3Layout.findViewById(R.id.tv_content);
        item3UnitView = ((TextView) item3Layout.findViewById(R.id.tv_content_unit));
        line2Container.addView(item3Layout, layoutParams);
        item3Layout.setOnClickListener(this);
    }


}
