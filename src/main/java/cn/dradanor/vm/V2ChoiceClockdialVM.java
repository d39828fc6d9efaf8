/*
 * Lets the user pick a watch face and mirrors the watch's current face settings. On construction
 * it restores the last saved face info and builds imagsLiveData from preview pictures under the
 * default face folder, copying assets to storage first when the cache is empty. It then asks the
 * watch for its face info. A reply replaces and saves the info. If the reply has a nonzero cmd3Id,
 * a matching picture from the moredefault folders can be copied into watch3 and the previews
 * rebuilt. choiceIndex sends and stores a new index.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.utils.V2FileUtil;
import cn.dradanor.utils.watchprocesshelper.GetAssertFiles;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class V2ChoiceClockdialVM extends BaseBlueToothVM {
    public MutableLiveData<List<String>> imagsLiveData = new MutableLiveData<>();
    public MutableLiveData<K6_DATA_TYPE_WATCH_FACE_INFO> watchInfoLiveData = new MutableLiveData<>();
    List<String> imagePaths = new ArrayList<>();
    private int cmd = 0;
    public static int customId = 18;//自定义表盘是18
    public static String WATCH_MAIN_PATH = "watchface";
    /**
     * Both paths lie in the customId subfolder of the watchface tree on external storage.
     * refreshImgs reads previews from the default one, and OnDataReceived searches the moredefault
     * one.
     */
    public static String filePathDefault = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH + File.separator + customId + File.separator + "default" + File.separator;
    public static String filePathMoreDefault = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + WATCH_MAIN_PATH + File.separator + customId + File.separator + "moredefault" + File.separator;

    public V2ChoiceClockdialVM(@NonNull Application application) {
        super(application);
        // Saved info is published before the previews and the device request, so observers have a
        // value even when the watch is offline.
        watchInfoLiveData.setValue(obtainIndex());
        refreshImgs();
        requestBleInfo();
    }

    private K6_DATA_TYPE_WATCH_FACE_INFO obtainIndex() {
        // Falls back to a default-constructed info object when nothing has been saved yet.
        K6_DATA_TYPE_WATCH_FACE_INFO k6_data_type_watch_face_info = (K6_DATA_TYPE_WATCH_FACE_INFO) SharedPreferenceUtils.readObject(getApplication(), "WATCH_FACE_INFO");
        if (k6_data_type_watch_face_info == null) {
            k6_data_type_watch_face_info = new K6_DATA_TYPE_WATCH_FACE_INFO();
        }
        return k6_data_type_watch_face_info;
    }

    @Override
    public void OnDataReceived(Message msg) {
        if (msg.what == "RCVD_DATA_TYPE_WATCH_FACE_SYNC".hashCode()) {
            K6_DATA_TYPE_WATCH_FACE_INFO k6_data_type_watch_face_info = (K6_DATA_TYPE_WATCH_FACE_INFO) msg.getData().getSerializable("data");
            watchInfoLiveData.setValue(k6_data_type_watch_face_info);

            // Replacement is only tried when exactly four previews exist, since the check reads
            // the fourth one (index 3).
            if (watchInfoLiveData.getValue().getCmd3Id() != 0 && imagsLiveData.getValue().size() == 4) {
                watchInfoLiveData.getValue();
                // The string holds cmd3Id in hexadecimal; for example, 26 gives "1a". Picture
                // names under moredefault are matched against it as a prefix.
                String cmd3Binary = Integer.toHexString(watchInfoLiveData.getValue().getCmd3Id());
                if (!TextUtils.isEmpty(cmd3Binary) && !imagsLiveData.getValue().get(3).toUpperCase().trim().startsWith(cmd3Binary)) {
                    File more = new File(filePathMoreDefault);
                    if (more.exists()) {
                        // Each subfolder of moredefault is scanned one level deep. Every matching
                        // picture goes to processReadMore, which empties watch3 each time, so the
                        // last match found is the one kept.
                        for (File file : more.listFiles()) {
                            File[] files = file.listFiles();
                            if (files != null && files.length != 0) {
                                for (File f : files) {
                                    if (V2FileUtil.isPic(f)) {
                                        if (f.getName().startsWith(cmd3Binary)) {
                                            processReadMore(f.getAbsolutePath());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The reply is saved whether or not the previews changed, so the next construction
            // starts from it.
            SharedPreferenceUtils.saveObject(getApplication(), "WATCH_FACE_INFO", watchInfoLiveData.getValue());
        }
    }


    public void choiceIndex(int index) {
        // The index is sent only while connected. Local info and its saved copy are updated right
        // after sending, without waiting for the watch to confirm.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_watch_face_sync(index);
            watchInfoLiveData.getValue().setIndex(index);
            watchInfoLiveData.setValue(watchInfoLiveData.getValue());
            SharedPreferenceUtils.saveObject(getApplication(), "WATCH_FACE_INFO", watchInfoLiveData.getValue());
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }


    public void processReadMore(String path) {
        // watch3 is created if missing and emptied, so only the newly copied picture remains in
        // it.
        File file = new File(filePathDefault + "watch3" + File.separator);
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = file.listFiles();
        for (File f : files) {
            f.delete();
        }
        File file22 = new File(path);
        // The current time is appended to the source name, so each copy gets a new path ending in
        // ".jpg".
        GetAssertFiles.copyFile(path, file.getAbsolutePath() + File.separator + file22.getName() + System.currentTimeMillis() + ".jpg");
        // Rebuilding the previews publishes the new watch3 picture to observers.
        refreshImgs();
    }


    public void refreshImgs() {
        File watchFileCache = FileUtil.getWatchFileCache(App.getInstance());
        // Assets are copied out when the cache is missing or holds no files; its directory is
        // created first if it does not exist.
        if (watchFileCache == null || (watchFileCache != null && (watchFileCache.listFiles() == null || watchFileCache.listFiles().length == 0))) {
            if (watchFileCache != null && !watchFileCache.exists()) {
                watchFileCache.mkdirs();
            }
            // Copies the watchface asset folder into the app folder on external storage, the tree
            // that filePathDefault points into.
            GetAssertFiles.putAssetsToSDCard(getApplication(), WATCH_MAIN_PATH, FileUtil.getSDPath() + File.separator + "YFIT" + File.separator);
        }
        if (watchFileCache != null && watchFileCache.listFiles() != null) {
            // The same list object is cleared, refilled and set again, so observers get one list
            // whose contents were replaced.
            imagePaths.clear();
            File[] files = new File(V2ChoiceClockdialVM.filePathDefault).listFiles();
            if (files != null) {
                // Tile i shows folder watch<i>, the face sent as index i.
                Arrays.sort(files);
                for (File file : files) {
                    File[] realFiles = file.listFiles();
                    Log.d("vmlog", "realFiles=");
                    // Only pictures are added, in the order listFiles returns them within each
                    // folder.
                    for (File f : realFiles) {
                        if (V2FileUtil.isPic(f)) {
                            imagePaths.add(f.getAbsolutePath());
                        }
                    }
                }
            }
            imagsLiveData.setValue(imagePaths);
        }
    }

    public void requestBleInfo() {
        // Offline, no request is sent and a toast is shown. The constructor calls this too, so
        // opening the screen offline shows the toast.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.request_data_type_watch_face_info();
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }


}
