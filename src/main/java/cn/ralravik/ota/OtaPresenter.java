/*
 * Drives the firmware update screen. start() asks the server whether newer firmware exists for the
 * bound device, and startOtaUpdate() downloads that image, writes it under external storage and
 * hands its path to the Bluetooth layer. The accepted server reply is kept in mOtaUpdateModel,
 * which startOtaUpdate reads, so start must succeed first. Network and file work run on the RxJava
 * io scheduler and view callbacks on the Android main thread, with showOtaUpdateError(1) as the
 * shared failure signal for both steps.
 */
package cn.ralravik.ota;

import android.os.Environment;
import android.util.Log;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.data.remote.BaseResultEntity;
import cn.ralravik.data.remote.YDHttpHelper;
import cn.ralravik.util.SharedPreferenceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OtaPresenter implements OtaContract.Presenter, OtaFileDownloadListener {
    private static String TAG = "OtaPresenter";

    private OtaContract.View mOtaView;
    private OtaModel mOtaUpdateModel;

    /**
     * Target path that writeResponseBodyToDisk writes to.
     */
    private String mOtaSaveFilePath;

    public OtaPresenter(OtaContract.View mOtaView) {
        this.mOtaView = mOtaView;
    }

    /**
     * Reads the whole HTTP response into memory in 1 KB chunks and returns it; a 5 second connect
     * timeout is set and any I/O error propagates to the caller.
     */
    public static byte[] getBinFromServer(String path) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(5 * 1000);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int k = 0;
        InputStream is = conn.getInputStream();
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buffer = new byte[1024];
        int len;
        while ((len = bis.read(buffer)) != -1) {
            data.write(buffer, 0, len);
            k += len;
        }
        bis.close();
        is.close();
        return data.toByteArray();
    }

    private void reqOtaUpdateInfo(final String softwareVersion) {

        // Returns before any request, so the view gets neither update info nor an error for a
        // missing version.
        if (softwareVersion == null || softwareVersion.length() <= 0) {
            return;
        }
        // Any language code containing zh maps to chs; every other language maps to en.
        String language = Locale.getDefault().getLanguage().contains("zh") ? "chs" : "en";

        // The first character of the version is taken as the customer id: 3.1.0 gives 3, and
        // product becomes <device name>_3_<device type>.
        String customerId = softwareVersion.substring(0, 1);
        String product = SharedPreferenceUtils.getInstance().getBlueDeviceName()+"_"+customerId+"_"+SharedPreferenceUtils.getInstance().getBindDeviceType();

        YDHttpHelper.getInstance().getmRetrofit().create(OtaUpdateService.class)
                .getOtaInfo(product, customerId, language, "2.2.28", softwareVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultEntity<OtaModel>>() {
                    @Override
                    public void accept(BaseResultEntity<OtaModel> entity) {
                        OtaModel otaModel = entity.getResultEntity();
                        Log.e(TAG, "otaModel " + otaModel);
                        // A missing payload or an updateFlag of 0 or less counts as no update and
                        // is reported with the same code as a network failure.
                        if (otaModel != null && otaModel.updateFlag > 0) {

                            mOtaUpdateModel = otaModel;
                            mOtaView.showOtaUpdateInfo(otaModel, softwareVersion);
                        } else {
                            mOtaView.showOtaUpdateError(1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(TAG, "throwable " + throwable);
                        mOtaView.showOtaUpdateError(1);
                    }
                });
    }


    /**
     * Creates only the last directory level, replaces any existing file and writes the whole
     * array; exceptions are printed and swallowed, so callers must verify the result themselves.
     */
    public static void writeFile(byte[] data, String dirpath, String filepath) {
        File file;

        File dir = new File(dirpath);
        if (!dir.exists()) {
            dir.mkdir();
        }

        file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos =new FileOutputStream(file);
            fos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Streams the body to mOtaSaveFilePath in 1 KB chunks; true means every byte was written and
     * flushed, false covers any read, write or close failure.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File futureStudioIconFile = new File(mOtaSaveFilePath);

            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[1024];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void start() {
        // Sends state 0 to the view before the server call; the outcome arrives later through
        // showOtaUpdateInfo or showOtaUpdateError(1).
        mOtaView.showOtaUpdateError(0);

        String softVer = (String) SharedPreferenceUtils.readObject(App.getInstance(), "SOFT_WARE_VERSION");
        reqOtaUpdateInfo(softVer);
    }

    @Override
    public void startOtaUpdate() {
        String version = "";
        String url = "";

        String softwareVersion = (String) SharedPreferenceUtils.readObject(App.getInstance(), "SOFT_WARE_VERSION");

        // mOtaUpdateModel is set only in the success branch of reqOtaUpdateInfo, so calling this
        // before an update was accepted throws NullPointerException.
        version = mOtaUpdateModel.version;
        url = mOtaUpdateModel.downloadUrl;

        final String version4Download = version;
        final String url4Download = url;

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws IOException {
                String dirpath = Environment.getExternalStorageDirectory() + "/talsaro";

                File dirBase = new File(dirpath);
                if (!dirBase.exists()) {
                    dirBase.mkdir();
                }

                // Example: version 1.2 gives talsaro/YD_device(V1.2).img.
                String filepath = dirpath + "/YD_device(V" + version4Download + ").img";
                // The canonical parent must be the talsaro directory itself; a version holding
                // path separators, such as ../x, would land elsewhere, so the method logs and
                // returns without emitting anything.
                File parentDir = new File(filepath).getCanonicalFile().getParentFile();
                if (parentDir == null || !parentDir.equals(dirBase.getCanonicalFile())) {
                    Log.e(TAG, "invalid firmware version " + version4Download);
                    return;
                }
                byte[] binData = getBinFromServer(url4Download);
                writeFile(binData,dirpath,filepath);
                // writeFile swallows its errors, so comparing the file length with the downloaded
                // byte count is what turns a failed write into an error for the subscriber.
                if (new File(filepath).length() != binData.length) {
                    throw new IOException("firmware file write failed");
                }

                try {
                    // The Bluetooth layer receives a JSON string with the local file path, the
                    // server version and the device's current version.
                    JSONObject objOta = new JSONObject();
                    objOta.put("url", filepath);
                    objOta.put("netVer", mOtaUpdateModel.version);
                    objOta.put("devVer", softwareVersion);
                    Log.d("OtaDebug", objOta.toString());
                    K6BlueTools.startOTA(objOta.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Emits one value once the transfer is started; the subscriber ignores it, so only
                // failures reach the view.
                emitter.onNext(1);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Integer>() {
              @Override
              public void accept(Integer value) {

              }
          }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                  // Download errors, a length mismatch and any other exception thrown inside
                  // subscribe all end here.
                  Log.e(TAG, "throwable " + throwable);
                  mOtaView.showOtaUpdateError(1);
              }
          });
    }

    /**
     * The download listener callbacks have no effect in this presenter.
     */
    @Override
    public void onStartDownload() {

    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFinishDownload() {

    }

    @Override
    public void onFail(String what) {
    }
}
