/*
 * Loads the sport-type configuration list from gps_sport_type_config.json once, parsing it with
 * Gson, and keeps it in a lazily created singleton. Each lookup is a linear scan that returns the
 * first match. getSensorConfigs and getTestInterfaceDisplay fall back to the third entry when no
 * type matches.
 */
package cn.dradanor.utils.GpsSportHelper;

import android.content.Context;

import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.utils.V2FileUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class GpsSportTypeConfigUtils {
    private GpsSportTypeConfigUtils(Context mCon) {
        String json = V2FileUtil.parseJson(mCon,"gps_sport_type_config.json");
        // If the JSON is empty or missing, configItems can end up null. Every lookup checks for
        // that and returns null.
        configItems = new Gson().fromJson(json, new TypeToken<ArrayList<GpsSportTypeConfigItem>>() {
        }.getType());
    }

    public static GpsSportTypeConfigUtils getInstance(Context mCon) {
        // Only the first caller's Context is used to load the file; later Contexts are ignored.
        if (instance == null) {
            instance = new GpsSportTypeConfigUtils(mCon);
        }
        return instance;
    }

    public static GpsSportTypeConfigUtils instance = null;
    ArrayList<GpsSportTypeConfigItem> configItems;

    public GpsSportTypeConfigItem getConfigs(int type,int tab) {
        if (configItems == null) return null;
        for (GpsSportTypeConfigItem item:
                configItems) {
            // With tab 0 the type is ignored and the first item marked as from the device is
            // returned. Any other tab matches on sport type.
            if (tab==0){
                if (item.isFromDev()){
                    return item;
                }
            }else if (item.getSportType() == type){
                return item;
            }
        }
        return null;
    }
    public GpsSportTypeConfigItem getSensorConfigs(int type) {

        if (configItems == null) return null;
        for (GpsSportTypeConfigItem item:configItems) {
            if (item.getSportType() == type){
                return item;
            }
        }
        // An unmatched type falls back to index 2, and only when the list has more than two
        // entries; otherwise the result is null.
        if (configItems.size()>2){
            return configItems.get(2);
        }
        return null;
    }
    public GpsSportTypeConfigItem getTestInterfaceDisplay(int type) {

        if (configItems == null) return null;
        for (GpsSportTypeConfigItem item:configItems) {
            if (item.getSportType() == type){
                return item;
            }
        }
        // Same lookup and fallback to the third entry as getSensorConfigs.
        if (configItems.size()>2){
            return configItems.get(2);
        }
        return null;
    }
    public static final String SPORT_SHOW_LENGTH="length";
    public static final String SPORT_SHOW_SPEED="speed";
    public static final String SPORT_SHOW_GPS="gps";
    public static final String SPORT_SHOW_CALORIE="calorie";
    public static final String SPORT_SHOW_STEPS="steps";
    public static final String SPORT_SHOW_STEPFREQUENCY="stepfrequency";
    public static final String SPORT_SHOW_TIME="time";
    public static final String SPORT_SHOW_HEART="heart";
    public static final String SPORT_SHOW_MAP="map";

}
