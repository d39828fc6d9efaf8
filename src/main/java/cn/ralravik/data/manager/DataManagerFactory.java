/*
 * Holds one lazily created instance of each data manager behind a process-wide singleton. Each
 * getter builds its manager on the first call and returns the same object afterwards. Building a
 * manager runs its initManager, which for the shown managers starts worker threads, so going
 * through these getters avoids repeated construction.
 */
package cn.ralravik.data.manager;

public class  DataManagerFactory {
    private static  DataManagerFactory managerFactory;
    private  BloodOxygenManager mBloodOxygenManager;
    private  BloodPressureManager mBloodPressureManager;
    private HeartDataManager mHeartDataManager;
    private DevSportDataManager devSportDataManager;
    private GpsStepInfoPointManager mGpsStepInfoPointManager;
    private SleepDataManager sleepDataManager;
    private GpsDataManager gpsDataManager;

    private DataManagerFactory(){

    }
    /**
     * Creates the factory on first use with a plain null check and no locking.
     */
    public  static  DataManagerFactory getInstance()
    {
        if(managerFactory ==null)
        {
            managerFactory =new DataManagerFactory();
        }
        return  managerFactory;
    }
    public BloodOxygenManager getBloodOxygenManager() {
        if(mBloodOxygenManager ==null)
        {mBloodOxygenManager = new BloodOxygenManager();}
        return mBloodOxygenManager;
    }

    public BloodPressureManager getBloodPressureManager() {
        if(mBloodPressureManager ==null)
        {  mBloodPressureManager = new BloodPressureManager();}
        return mBloodPressureManager;
    }

    /**
     * Its constructor is protected, so callers outside the package that are not subclasses must
     * obtain it here.
     */
    public DevSportDataManager getDevSportDataManager() {
        if(devSportDataManager ==null)
        {  devSportDataManager = new DevSportDataManager();}
        return devSportDataManager;
    }

    public GpsDataManager getGpsDataManager() {
        if(gpsDataManager ==null)
        {  gpsDataManager = new GpsDataManager();}
        return gpsDataManager;
    }

    public GpsStepInfoPointManager getGpsStepInfoPointManager() {
        if(mGpsStepInfoPointManager ==null)
        {  mGpsStepInfoPointManager = new GpsStepInfoPointManager();}
        return mGpsStepInfoPointManager;
    }
    public HeartDataManager getHeartDataManager() {
        if(mHeartDataManager ==null)
        {mHeartDataManager = new HeartDataManager();}
        return mHeartDataManager;
    }

    public SleepDataManager getSleepDataManager() {
        if(sleepDataManager ==null)
        { sleepDataManager = new SleepDataManager();}
        return sleepDataManager;
    }

}
