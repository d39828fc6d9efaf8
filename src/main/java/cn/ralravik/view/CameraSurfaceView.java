/*
 * A SurfaceView that shows a live preview from the legacy Camera API and can take JPEG photos and
 * record video into files supplied by FileUtil. Surface callbacks and the host's onResume and
 * onPause open and release the camera. startPreview serves the back camera and startPreview2 the
 * front camera, each computing rotation from the display and the sensor. Photos go through
 * mPictureCallback to saveImg, videos through prepareVideoRecorder and clickVideo, and both end in
 * notifyFileSave, which informs the listener and the media scanner. All of these share the camera
 * and MediaRecorder fields, and isRecording blocks photos while a video is running.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import cn.ralravik.util.FileUtil;
import cn.ralravik.util.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Non-null only between prepareVideoRecorder and releaseMediaRecorder.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Video file of the current recording; deleted if stopping the recorder fails.
     */
    private File outPutFile;
    private Context mContext;
    /**
     * Receives each recording state change from setRecording.
     */
    private VideroStatus mVideroStatus;

    private boolean isRecording = false;

    private OnSavePictureListener mOnSavePictureListener;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }


    /**
     * Opened lazily by getCamera and set back to null by releaseCamera, so any method that calls
     * getCamera reopens it after a release.
     */
    private Camera     camera;
    /**
     * Selects which camera getCamera opens; changCameraFacing toggles it and onResume chooses the
     * preview variant from it.
     */
    public int mCameraFace = Camera.CameraInfo.CAMERA_FACING_BACK; //后置 camera
    /**
     * Read once in init; changCameraFacing switches only when it is above 1.
     */
    private int        cameraCount;

    /**
     * 拍照   接口
     */
    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {

        // takePicture stops the preview, so it is restarted here once the JPEG has been handed to
        // saveImg.
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            saveImg(data);
            camera.startPreview();
        }

    };

    /**
     * 初始化参数
     */
    private void init() {
        cameraCount = Camera.getNumberOfCameras();//获取相机数量
        // A failed open is only logged so the view can still be built; later calls to getCamera
        // retry the open.
        try {
            getCamera();
        } catch (RuntimeException e) {
            Log.d("rd96", "open camera failed: " + e.getMessage());
        }
        getHolder().setKeepScreenOn(true);
        // Registering as the holder callback makes surfaceCreated start the preview once the
        // surface exists.
        getHolder().addCallback(this);
    }

    /**
     * 获取相机对象
     */
    private void getCamera() {
        if (camera == null) {
            // Throws when the camera is in use or not available; init catches this in the
            // constructor.
            camera = Camera.open(mCameraFace);

        }
    }

    /**
     * 释放相机对象
     */
    private void releaseCamera() {
        // Preview is stopped before release; afterwards getCamera opens the camera again on next
        // use.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 初始化 Camera 参数
     */
    private void initCameraParam(int degrees) {
        // Back-camera settings: continuous-video focus when supported, JPEG output rotated by
        // degrees, and the middle entry of the supported picture sizes (index 3 for a list of 7).
        getCamera();//获取到Camera对象
        Camera.Parameters mParameters = camera.getParameters();//获取camera的parameter
        List<String> focusModes = mParameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        Log.d("appdebug", "msg =" + mParameters.getFocusMode());
        mParameters.setRotation(degrees); // 解决预览图像旋转问题
        mParameters.setPictureFormat(ImageFormat.JPEG);// 图片格式
        List<Camera.Size> apiPictureSize = mParameters.getSupportedPictureSizes();
        Camera.Size      size            = apiPictureSize.get(apiPictureSize.size() / 2);//选取中间值
        Log.d("rd96", "dddd    size width::" + size.width + "  height::" + size.height);
        mParameters.setPictureSize(size.width, size.height);
        camera.setParameters(mParameters);
    }

    /**
     * 初始化 Camera 参数
     */
    private void initCameraParam2(int degrees) {
        // Front-camera variant with no focus mode; the JPEG rotation is the inverse of degrees, so
        // 90 becomes 270 and 0 stays 0 through the modulo.
        getCamera();//获取到Camera对象
        Camera.Parameters mParameters = camera.getParameters();//获取camera的parameter

        mParameters.setRotation((360 - degrees) % 360); // 解决图像相反问题
        mParameters.setPictureFormat(ImageFormat.JPEG);// 图片格式
        List<Camera.Size> apiPictureSize = mParameters.getSupportedPictureSizes();
        Camera.Size      size            = apiPictureSize.get(apiPictureSize.size() / 2);//选取中间值
        Log.d("rd96", "dddd    size width::" + size.width + "  height::" + size.height);
        mParameters.setPictureSize(size.width, size.height);
        camera.setParameters(mParameters);
    }

    /**
     * 图片角度
     */
    private int getPreviewDegree() {
        // 获得手机的方向
        int rotation = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

        int degree = 0;
        Log.d("rd96", "rotation:::" + rotation);

        // Any other rotation value leaves degree at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 0;
                break;
            case Surface.ROTATION_90:
                degree = 90;
                break;
            case Surface.ROTATION_180:
                degree = 180;
                break;
            case Surface.ROTATION_270:
                degree = 270;
                break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraFace, info);

        // 根据手机摄像头方向确定旋转角度

        if (mCameraFace == Camera.CameraInfo.CAMERA_FACING_BACK) {  //后置
            // Back camera: a sensor at 90 with the display at 90 gives (90 - 90 + 360) % 360 = 0.
            degree = (info.orientation - degree + 360) % 360;
        } else {  //前置
            // Front camera: a sensor at 270 with the display at 0 gives 270 here, then (360 - 270)
            // % 360 = 90 on the next line.
            degree = (info.orientation + degree) % 360;
            degree = (360 - degree) % 360;  // compensate the mirror
        }

        Log.d("rd96", "getPreviewDegree:::" + degree);

        return degree;
    }

    /**
     * 相机 拍照
     */
    public void takePicture() {
        // Refused while recording, because the camera is unlocked for MediaRecorder then.
        if (isRecording) {
            L.d("rd96", "正在录像，不能拍照！！");
            return;
        }
        if (camera != null) {
            try {
                // Only the JPEG callback is passed; the shutter and raw callbacks are null.
                camera.takePicture(null, null, mPictureCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("rd96", "takePicture  no camera!!!");

        }
    }

    /**
     * 相机生成图片
     */
    private void saveImg(byte[] data) {
        // This class passes 1 for photos and 2 for videos; a null file aborts the save.
        File pictureFile = FileUtil.getOutputMediaFile(mContext, 1);
        if (pictureFile == null) {
            L.e("rd96", "拍照文件生成失败！！！");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            fos.write(data);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("ContentValues", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("ContentValues", "Error accessing file: " + e.getMessage());
        }

        notifyFileSave(pictureFile, 1);
    }

    /**
     * Gives the listener the path and media type, then broadcasts a media-scanner request for the
     * file.
     */
    private void notifyFileSave(File file, int type) {
        if (mOnSavePictureListener != null)
            mOnSavePictureListener.onSuccess(file.getPath(), type);

        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public interface OnSavePictureListener {
        void onSuccess(String mediaPath, int type);
    }

    /**
     * 开始预览
     */
    private void startPreview(SurfaceHolder holder) {
        try {
            getCamera();
            int degree = getPreviewDegree();
            initCameraParam(degree); //初始化 Camera 参数
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(degree); //旋转方向  手机方向/角度
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始预览
     */
    private void startPreview2(SurfaceHolder holder) {
        try {
            getCamera();
            int degree = getPreviewDegree();
            initCameraParam2(degree); //初始化 Camera 参数
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(degree); //旋转方向  手机方向/角度
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换前后摄像头
     */
    public void changCameraFacing() {
        // With one camera nothing changes. Otherwise the face flips, the current camera is
        // released, and onResume opens the other camera and restarts the preview.
        if (cameraCount > 1) {
            mCameraFace = (mCameraFace == Camera.CameraInfo.CAMERA_FACING_BACK
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK); //后置和前置切换
            releaseCamera();
            onResume();
            Log.d("appdebug", "mCameraFace =" + mCameraFace);
        } else {
            L.d("rd96", "手机不支持前置摄像头");
        }

    }

    public void onPause() {
        // The recorder is released first because releaseMediaRecorder relocks the camera, which
        // must still be open.
        releaseMediaRecorder();
        releaseCamera();
    }

    public void onResume() {
        // The front camera uses the variant with inverted picture rotation and no focus mode.
        if (Camera.CameraInfo.CAMERA_FACING_FRONT == mCameraFace) {
            startPreview2(getHolder());
        } else {
            startPreview(getHolder());
        }
    }

    public void setOnSavePictureListener(OnSavePictureListener onSavePictureListener) {
        mOnSavePictureListener = onSavePictureListener;
    }

    /**
     * 设置录像对象  开启录像
     * 添加录像文件
     */
    private boolean prepareVideoRecorder() {
        // Order follows MediaRecorder's rules: the camera is unlocked before setCamera, sources
        // are set before the profile, and the output file and preview surface are set before
        // prepare. The orientation hint is fixed at 90 degrees regardless of device rotation. If
        // prepare fails, the recorder is released, which relocks the camera, and false is
        // returned.
        getCamera();
        mMediaRecorder = new MediaRecorder();

        mMediaRecorder.setOrientationHint(90);

        camera.unlock();
        mMediaRecorder.setCamera(camera);

        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));

        outPutFile = FileUtil.getOutputMediaFile(mContext, 2);

        mMediaRecorder.setOutputFile(outPutFile.toString());

        mMediaRecorder.setPreviewDisplay(getHolder().getSurface());


        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.d("ContentValues", "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            Log.d("ContentValues", "IOException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 释放录像
     */
    private void releaseMediaRecorder() {
        // Does nothing when no recorder exists. Otherwise the camera is relocked after release so
        // preview and photos can use it again, and the recording flag is cleared and reported.
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            /**
             * 锁定相机  如果MediaRecorder 没有被释放 则不能再次锁定相机
             */
            camera.lock();

            setRecording(false);
        }
    }

    private void setRecording(boolean recording) {
        // Every change to the flag goes through here, so the VideroStatus listener hears each one.
        isRecording = recording;
        if (mVideroStatus != null)
            mVideroStatus.updateRecord(isRecording);
    }

    /**
     * 录像按键 单击
     */
    public boolean clickVideo() {
        // Toggles recording and returns the new state. When stopping, a RuntimeException from
        // stop, which MediaRecorder throws when no valid data was recorded, deletes the partial
        // file and nothing is reported; otherwise the file goes to notifyFileSave as type 2. When
        // starting, the recorder is prepared and started, or released again on failure so the
        // state stays false.
        if (isRecording) {
            // stop recording and release camera
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.d("ContentValues", "RuntimeException stopping MediaRecorder: " + e.getMessage());
                outPutFile.delete();
                releaseMediaRecorder();
                return isRecording;
            }
            releaseMediaRecorder();
            camera.lock();
            setRecording(false);

            notifyFileSave(outPutFile, 2);
        } else {
            if (prepareVideoRecorder()) {
                mMediaRecorder.start();

                setRecording(true);
            } else {
                releaseMediaRecorder();
            }
        }

        return isRecording;
    }

    public void setVideroStatus(VideroStatus videroStatus) {
        mVideroStatus = videroStatus;
    }

    public interface VideroStatus {
        void updateRecord(boolean isRecrding);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("rd96", "surfaceCreated");
        onResume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("rd96", "surfaceChanged");
        if (getHolder().getSurface() == null) {  //预览surface不存在
            return;
        }
        // Stops any running preview, ignoring errors such as a missing camera, then restarts
        // through onResume so parameters and orientation are applied again for the new surface.
        try {
            camera.stopPreview();
        } catch (Exception e) {

        }
        onResume();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("rd96", "surfaceDestroyed");
        // The camera is released when the surface goes away; surfaceCreated opens it again through
        // onResume.
        releaseCamera();
    }

}
