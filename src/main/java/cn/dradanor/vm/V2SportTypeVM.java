/*
 * Holds the selected sport type and a start flag as LiveData for observers. Sport types come from
 * V2MainVM.sportTypeList, which needs at least two entries because construction selects index 1.
 * getSportType finds a type by its code and falls back to the first entry.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.support.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_ExerciseState;

import cn.dradanor.entity.SportType;
import cn.dradanor.vm.base.BaseBlueToothVM;

import java.util.List;

public class V2SportTypeVM extends BaseBlueToothVM {

    public static final int SPORT_INIT = -1;
    public static final int SPORT_OBTAIN_DEV_STATUS_ING = 1;
    public static final int SPORT_OBTAIN_DEV_STATUS_OK = 2;
    public static final int SPORT_START = 3;
    public static final int SPORT_START_ING = 4;



    public MutableLiveData<SportType> sportType = new MutableLiveData<>();
    public MutableLiveData<Boolean> startSport = new MutableLiveData<>();


    /**
     * Holds one of the SPORT_ constants above.
     */
    int devStatus;
    K6_ExerciseState exerciseState;


    public V2SportTypeVM(@NonNull Application application) {
        super(application);
        // postValue delivers later on the main thread, so sportType.getValue() can still be null
        // right after construction.
        sportType.postValue(V2MainVM.sportTypeList.get(1));

    }

    public void getDevExerciseState() {
        devStatus = SPORT_OBTAIN_DEV_STATUS_ING;

    }


    public K6_ExerciseState getSport() {

        return exerciseState;
    }


    /**
     * Returns the first entry whose type equals value, or the first list entry when none matches;
     * an empty list throws.
     */
    public SportType getSportType(int value) {
        List<SportType> sportTypeList = V2MainVM.sportTypeList;
        for (SportType sportType : sportTypeList) {
            if (sportType.type == value) {
                return sportType;
            }
        }
        return sportTypeList.get(0);
    }


    public void startSport() {

    }


    @Override
    public void OnDataReceived(Message msg) {

    }
}
