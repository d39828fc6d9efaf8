/*
 * Saves the state of a GPS sport session into shared preferences so it can be offered back to the
 * user later. A static boolean under HASE_SPORT records that a saved session exists.
 * showRestoreSportDialog reads that flag and then either discards the saved data or reopens the
 * sport activity. An instance wraps a V2GpsSportVM: cacheData copies the view model's values into
 * preferences under the SPORT_* keys, and restoreData reads the same keys back into it, so both
 * methods must agree on each key and its stored type.
 */
package cn.dradanor.utils.GpsSportHelper.restorehelper;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.CustomDialog;
import cn.dradanor.entity.SportType;
import cn.dradanor.view.activity.V2BackGroundPermissionActivity;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dradanor.vm.V2GpsSportVM;
import cn.dortafen.sport.R;

import com.talsaro.v2.gps.map.gpsutils.HhMmSs;
import com.talsaro.v2.gps.map.loc.PointData;

import java.io.Serializable;
import java.util.ArrayList;

public class GpsSportRestoreManager {

    /**
     * Preference key for the flag that hasResore reads and restore writes; deleteData does not
     * clear it, because it only removes the SPORT_* data keys.
     */
    public static final String HASE_SPORT = "HASE_SPORT";

    /**
     * Keys under which cacheData stores each view-model value and restoreData reads it back; if a
     * key changed on only one side, restoreData would find nothing and leave that value unchanged.
     */
    public static final String SPORT_DEVMIXSPORT = "SPORT_DEVMIXSPORT";
    public static final String SPORT_PACEINFOS = "SPORT_PACEINFOS";
    public static final String SPORT_STEPINFOS = "SPORT_STEPINFOS";
    public static final String SPORT_TYPE = "GPS_SPORT_TYPE";
    public static final String SPORT_POINTLIST = "SPORT_POINTLIST";
    public static final String SPORT_DURATION = "SPORT_DURATION";

    public static boolean hasResore(){
        return SharedPreferenceUtils.getInstance().getBooleanFromKey(HASE_SPORT);
    }

    public static void restore(boolean hasSport){
        SharedPreferenceUtils.getInstance().saveBooleanForKey(HASE_SPORT,hasSport);
    }

    /**
     * Returns at once unless the saved-session flag is set, and otherwise shows a two-button
     * dialog: the left button discards the saved session and the right button calls
     * V2GpsSportActivity.restoreMyActivity.
     */
    public static void showRestoreSportDialog(Context context){
        String title = null;
        String negative = null;
        String positive = null;
        String content = null;

        if (!hasResore()) return;
        CustomDialog waitDialog = new CustomDialog(context);

        // Title, content and right label are the same in both branches; only the left label
        // differs, becoming the background-permission text when that setting flag is set, because
        // the left button then also opens the permission screen.
        if (SharedPreferenceUtils.getInstance().getGPSShowSettingBackgroundPermission()){
            title = context.getResources().getString(R.string.gps_sport_restore_sport_dialog_title);
            content = context.getResources().getString(R.string.gps_sport_restore_sport_dialog);
            negative = context.getResources().getString(R.string.background_permission_tips_dialog);
            positive = context.getResources().getString(R.string.Comment_sure);

        }else{
            title = context.getResources().getString(R.string.gps_sport_restore_sport_dialog_title);
            content = context.getResources().getString(R.string.gps_sport_restore_sport_dialog);
            negative = context.getResources().getString(R.string.CE_Cancel);
            positive = context.getResources().getString(R.string.Comment_sure);
        }

        waitDialog.setText(title,content,negative,positive);
        // Cancelable is turned off so the dialog is closed through one of its two buttons.
        waitDialog.setCancelable(false);
        waitDialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waitDialog.dismiss();
                // deleteData only uses shared preferences and never sportVM, so a manager built
                // with a null view model is enough; the flag is cleared as well, so hasResore
                // stops reporting a saved session.
                GpsSportRestoreManager manager = new GpsSportRestoreManager(null);
                GpsSportRestoreManager.restore(false);
                manager.deleteData();
                // The permission flag is reset before the screen starts, so this extra step runs
                // at most once until the flag is set again.
                if (SharedPreferenceUtils.getInstance().getGPSShowSettingBackgroundPermission()){
                    SharedPreferenceUtils.getInstance().setGPSShowSettingBackgroundPermission(false);
                    V2BackGroundPermissionActivity.start(context,R.string.background_permission_text_content_for_gpssport);
                }
            }
        });
        waitDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waitDialog.dismiss();
                V2GpsSportActivity.restoreMyActivity(context);
            }
        });

        waitDialog.show();
    }

    //运动类型
    public MutableLiveData<SportType> sportType = new MutableLiveData<>();
    public MutableLiveData<DevMixSport> devMixSportMutableLiveData = new MutableLiveData<>();
    //运动时间
    public MutableLiveData<HhMmSs> showTime = new MutableLiveData<>();
    //轨迹点
    public MutableLiveData<ArrayList<PointData>> pointList = new MutableLiveData<>();
    //配速点
    ArrayList<GpsStepInfoPoint> paceInfos = new ArrayList<>();
    //步频点
    ArrayList<GpsStepInfoPoint> stepInfos = new ArrayList<>();

    V2GpsSportVM sportVM;

    /**
     * sportVM is read by cacheData and restoreData; a null view model only works with deleteData,
     * cache and getData.
     */
    public GpsSportRestoreManager(V2GpsSportVM sportVM){
        this.sportVM = sportVM;
    }

    /**
     * Null values are skipped, so an object stored earlier under the same tag stays in preferences
     * and is what restoreData will read back.
     */
    public void cache(String tag,Serializable serializable){
        if (serializable!=null)
            SharedPreferenceUtils.getInstance().saveObject(null,tag,serializable);
    }

    /**
     * The values are written one after another inside a single try; an exception, such as the one
     * a null showTime value causes, stops the remaining writes, keeps the earlier ones saved, and
     * is only printed.
     */
    public void cacheData(){
        try {
            cache(SPORT_TYPE,sportVM.sportType.getValue());
            cache(SPORT_DEVMIXSPORT, sportVM.devMixSportMutableLiveData.getValue());
            cache(SPORT_PACEINFOS, sportVM.getPaceInfos());
            cache(SPORT_STEPINFOS, sportVM.getStepInfos());
            cache(SPORT_POINTLIST, sportVM.pointList.getValue());
            // The stored duration is getS() times 1000, so a value of 75 is saved as 75000;
            // restoreData copies this product unchanged into sportVM.duration.
            cache(SPORT_DURATION,new Integer(sportVM.showTime.getValue().getS() * 1000));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Removes only the six data keys; the HASE_SPORT flag stays until restore(false) clears it.
     */
    public void deleteData(){
        SharedPreferenceUtils.getInstance().delete(SPORT_TYPE);
        SharedPreferenceUtils.getInstance().delete(SPORT_DEVMIXSPORT);
        SharedPreferenceUtils.getInstance().delete(SPORT_PACEINFOS);
        SharedPreferenceUtils.getInstance().delete(SPORT_STEPINFOS);
        SharedPreferenceUtils.getInstance().delete(SPORT_POINTLIST);
        SharedPreferenceUtils.getInstance().delete(SPORT_DURATION);
    }

    /**
     * Reads any tag without a cast; the caller must cast the result to the type cache stored.
     */
    public Object getData(String tag){
        return SharedPreferenceUtils.getInstance().readObject(null,tag);
    }

    /**
     * Reads the keys in the same order as cacheData and casts each result to the type cacheData
     * wrote; a null result leaves the matching view-model value as it was.
     */
    public void restoreData(){
        Object obj = SharedPreferenceUtils.getInstance().readObject(null,SPORT_TYPE);
        if (obj!=null)
            sportVM.sportType.setValue((SportType) obj);

        obj = SharedPreferenceUtils.getInstance().readObject(null,SPORT_DEVMIXSPORT);
        if (obj!=null)
            sportVM.devMixSportMutableLiveData.setValue((DevMixSport) obj);

        obj = SharedPreferenceUtils.getInstance().readObject(null,SPORT_PACEINFOS);
        if (obj!=null)
            sportVM.setPaceInfos((ArrayList<GpsStepInfoPoint>) obj);

        obj = SharedPreferenceUtils.getInstance().readObject(null,SPORT_STEPINFOS);
        if (obj!=null)
            sportVM.setStepInfos((ArrayList<GpsStepInfoPoint>) obj);

        obj = SharedPreferenceUtils.getInstance().readObject(null,SPORT_POINTLIST);
        if (obj!=null)
            sportVM.pointList.setValue((ArrayList<PointData>) obj);

        obj = SharedPreferenceUtils.getInstance().readObject(null,SPORT_DURATION);
        if (obj!=null)
            sportVM.duration = (Integer) obj;

        Log.d("devtag","gps restore = " + sportVM.getPaceInfos().toString());
        Log.d("devtag","gps restore = " + sportVM.getStepInfos().toString());
        Log.d("devtag","gps restore = " + sportVM.devMixSportMutableLiveData.getValue());
        Log.d("devtag","gps restore = " + sportVM.pointList.getValue());
        Log.d("devtag","gps restore = " + sportVM.duration);


    }

}
