/*
 * Loads the home-page display settings, keyed by custom ID, from interfaceShowConfig.json once at
 * construction and looks entries up by that ID.
 */
package cn.dradanor.utils;

import android.content.Context;

import cn.dradanor.entity.InterfaceShowConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class HomePageShowBaseDevSystemIdUtils {

    ArrayList<InterfaceShowConfig> interfaceShowConfigs;

    public HomePageShowBaseDevSystemIdUtils(Context context) {
        String interfaceShowConfigstr = V2FileUtil.parseJson(context, "interfaceShowConfig.json");
        Gson gson = new Gson();
        interfaceShowConfigs = gson.fromJson(interfaceShowConfigstr, new TypeToken<ArrayList<InterfaceShowConfig>>() {
        }.getType());
    }

    /**
     * Searches linearly for the first entry whose custom ID matches; if none matches, the first
     * entry in the file serves as the default. It returns null only when the parsed list is null
     * or empty.
     */
    public InterfaceShowConfig getByCustomId(int customId) {

        if (interfaceShowConfigs == null || interfaceShowConfigs.size() == 0) {
            return null;
        } else {
            InterfaceShowConfig tempFlagItem = interfaceShowConfigs.get(0);
            for (InterfaceShowConfig item : interfaceShowConfigs) {
                if (item.getCustomId() == customId) {
                    //说明配置中有当前用户的 显示配置信息
                    return item;
                }
            }
            return tempFlagItem;
        }
    }


}
