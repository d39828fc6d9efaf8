/*
 * Runs the wristband camera screen: a photo or video is started from the on-screen buttons or from
 * band commands, and the newest saved media is shown as a thumbnail. onCreate registers the
 * activity as CameraSurfaceView's save and recording listener, sets
 * Global.photo_activity_is_opened and calls K6BlueTools.sendPhotoSwitch(true); onDestroy reverses
 * both. canOperate gates input: starting a photo clears it, and the 500 ms fade listener sets it
 * again on end or cancel. mHandler is the main-thread path both for the once-a-second recording
 * timer and for the thumbnail path that readDefaultFile finds on a background thread.
 */
package cn.ralravik.activity.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralravik.App;
import cn.ralravik.baseActivity.BaseBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.Global;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.ralravik.view.CameraSurfaceView;
import cn.dradanor.utils.voice.SportAudio;
import cn.dradanor.view.activity.V2PhotoActivity;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

/**
 * 手环拍照界面
 */
public class CameraActivity extends BaseBlueActivity implements CameraSurfaceView.OnSavePictureListener, CameraSurfaceView.VideroStatus
{
    public final static int IMG_SELECT = 0x0000b;
    /**
     * What codes handled by mHandler: a timer tick and a thumbnail update.
     */
    public final static int UPDATE_TIME = 111;
    public final static int UPDATE_IMG = 112;
    /**
     * Values of msg.arg1 in the band's take-photo command, read in OnDataReceived.
     */
    public final static int TAKEPHOTO = 1;
    public final static int CLOSE = 0;
    /**
     * Timer period in milliseconds, one tick per second of recording.
     */
    public static final int DELAY_TIME = 1000;
    /**
     * False while a photo flash runs; every click in onSingleClick and every band take-photo
     * command is ignored until it is true again.
     */
    boolean canOperate = true;
    SportAudio sportAudio;
    private CameraSurfaceView mSurfaceView;
    private View view_stand;
    private ImageView iv_photo;

    private TextView tv_time;
    /**
     * Set by stopTimer; the pending UPDATE_TIME message is not removed, so this flag makes the
     * next tick end the chain.
     */
    private boolean toStop;
    /**
     * Seconds recorded so far; startTimer and stopTimer both reset it to 0.
     */
    private int time = 0;
    /**
     * Created with no Looper argument, so it handles messages on the thread that builds the
     * activity, where the views may be touched.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Taken before the work so the time spent here can be removed from the next delay.
            long startTime = System.currentTimeMillis();
            switch (msg.what)
            {
                case UPDATE_TIME:
                    // Posts no further tick, which ends the self-repeating chain.
                    if (toStop)
                    {
                        return;
                    }

                    tv_time.setText(Utils.getFormatTime(++time));
                    long endTime = System.currentTimeMillis();

                    // Example: if formatting and setText took 3 ms, the next tick is sent 997 ms
                    // later, keeping ticks close to one second apart.
                    mHandler.sendEmptyMessageDelayed(UPDATE_TIME, DELAY_TIME - (endTime - startTime));
                    break;

                // Sent by readDefaultFile: obj is the file path, and arg1 is 1 for an image and 2
                // for a video.
                case UPDATE_IMG:
                    int type = msg.arg1;
                    String filePath = (String) msg.obj;
                    // Empty when the media store had no matching row, or when the video side was
                    // chosen but no video existed; the thumbnail is then left unchanged.
                    if (TextUtils.isEmpty(filePath))
                    {
                        return;
                    }

                    SharedPreferenceUtils.getInstance().setCameraFileType(type);

                    if (type == 1)
                    {
                        iv_photo.setImageBitmap(Utils.decodeSampledBitmapFromFile(filePath, imgWidth, imgHeight));
                    } else
                    {
                        Bitmap videoBitmap = Utils.getVideoThumbnail(filePath, imgWidth, imgHeight, MediaStore.Images.Thumbnails.MINI_KIND);
                        iv_photo.setImageBitmap(videoBitmap);
                    }
            }
        }
    };
    private int imgWidth = Utils.dp2px(45);
    private int imgHeight = Utils.dp2px(45);

    /**
     * Fades view_stand from half to zero opacity over 500 ms as a shutter flash. The listener is
     * added after start(), but the end or cancel callback still arrives on a later frame and sets
     * canOperate again.
     */
    private void ainimation()
    {
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0.0f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view_stand, pvhAlpha);
        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.setDuration(500);
        set.start();

        set.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationCancel(Animator animation)
            {
                super.onAnimationCancel(animation);
                canOperate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                canOperate = true;
            }
        });
    }

    /**
     * Grows the thumbnail from zero to full size over 500 ms; onSuccess calls it only for saved
     * photos.
     */
    private void ainimationScale()
    {
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iv_photo, pvhAlpha, pvhY);

        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.setDuration(500);
        set.start();
    }

    private void startTimer()
    {
        toStop = false;
        time = 0;

        // Drops any tick already queued so that a quick stop and restart does not run two chains
        // at once.
        mHandler.removeMessages(UPDATE_TIME);
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, DELAY_TIME);
    }

    private void stopTimer()
    {
        toStop = true;
        time = 0;
    }

    @Override
    public void OnDataReceived(Message msg)
    {
        L.e("PHOTO_CA","有指令来了");
        // Band messages are matched by the hash code of a string key, not by a constant.
        if (msg.what == "RCVD_TAKE_PHOTOS_k6".hashCode())
        {
            L.e("photo:", "拍照啦！！  message.arg1=" + msg.arg1);
            switch (msg.arg1)
            {
                case TAKEPHOTO:
                    if (!canOperate)
                    {
                        return;
                    }

                    // This path sets canOperate to false itself, as the on-screen button path
                    // in onSingleClick does.
                    canOperate = false;
                    mSurfaceView.takePicture();
                    ainimation();
                    break;

                case CLOSE:
                    // Finishing leads to onDestroy, which turns the band's photo mode off.
                    finish();
                    break;
            }
        }
    }

    public void initImmersionBar()
    {
        // Pads the rl_root header so that it sits below the status bar.
        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.rl_root))
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        L.d("rd96", "CameraActivity:" + requestCode + ";" + resultCode + ";" + data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        initImmersionBar();

        mSurfaceView = (CameraSurfaceView) findViewById(R.id.camera_view);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_time = (TextView) findViewById(R.id.tv_time);
        // The activity is the listener for all five views.
        findViewById(R.id.btn_photo).setOnClickListener(this);
        findViewById(R.id.btn_switch).setOnClickListener(this);
        findViewById(R.id.base_left_imgBtn).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        iv_photo.setOnClickListener(this);

        mSurfaceView.setOnSavePictureListener(this);
        mSurfaceView.setVideroStatus(this);

        // Paired with the reverse steps in onDestroy; the band is told the camera screen is open.
        Global.photo_activity_is_opened = true;
        K6BlueTools.sendPhotoSwitch(true);

        view_stand = findViewById(R.id.view_stand);

        // Used only by the button path to play the shutter sound; the band path plays none.
        sportAudio = SportAudio.instance();
        sportAudio.setContext(App.getInstance());


    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        K6BlueTools.sendPhotoSwitch(false);
        Global.photo_activity_is_opened = false;
        if (sportAudio != null)
        {
            sportAudio.reset();
        }

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Log.d("camdev", "onpause =" + mSurfaceView.mCameraFace);
        mSurfaceView.onPause();
        Log.d("camdev", "onpause =" + mSurfaceView.mCameraFace);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Log.d("camdev", "onResumeConnectStatus =" + mSurfaceView.mCameraFace);
        mSurfaceView.onResume();
        // Refreshes the thumbnail on each resume, since media may have changed while the screen
        // was away.
        readDefaultFile();
        Log.d("camdev", "onResumeConnectStatus =" + mSurfaceView.mCameraFace);
    }

    @Override
    public void onSingleClick(View v)
    {
        // The gate comes before the switch, so the video, switch, back and thumbnail buttons are
        // also ignored during the flash.
        if (!canOperate)
        {
            return;
        }

        super.onSingleClick(v);

        switch (v.getId())
        {
            case R.id.btn_photo:
                canOperate = false;
                mSurfaceView.takePicture();
                ainimation();
                if (sportAudio != null)
                {
                    sportAudio.takePhoto();
                }
                break;
            case R.id.btn_video:
                // Starting or stopping recording is reported back through updateRecord.
                mSurfaceView.clickVideo();
                break;
            case R.id.btn_switch:
                mSurfaceView.changCameraFacing();
                break;
            case R.id.base_left_imgBtn:
                finish();
                break;

            case R.id.iv_photo:
                Intent intent = new Intent(this, V2PhotoActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(String filePath, int type)
    {
        L.d("rd96", "保存的图片路径：：" + filePath);
        SharedPreferenceUtils.getInstance().setCameraFileType(type);
        if (type == 1)
        {
            ainimationScale();
            iv_photo.setImageBitmap(Utils.decodeSampledBitmapFromFile(filePath, imgWidth, imgHeight));
        } else
        {
            Bitmap videoBitmap = Utils.getVideoThumbnail(filePath, imgWidth, imgHeight, MediaStore.Images.Thumbnails.MINI_KIND);
            iv_photo.setImageBitmap(videoBitmap);
        }
    }

    /**
     * Queries the media store off the main thread for the newest image and the newest video. It
     * then posts whichever is newer to mHandler, because only the main thread may set the
     * thumbnail.
     */
    public void readDefaultFile()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ContentResolver resolver = getContentResolver();
                long imgModifiedTime = 0;
                String imgAbsolutePaht = "";

                String[] image_projection = {MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATA};
                //read last img
                Cursor imgCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image_projection, "mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png"}, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc limit 1");
                if (imgCursor != null && imgCursor.moveToFirst())
                {
                    //图片路径
                    imgAbsolutePaht = imgCursor.getString(imgCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    //修改时间
                    imgModifiedTime = imgCursor.getLong(imgCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
                }
                if (imgCursor != null)
                {
                    imgCursor.close();
                }

                long videoModifiedTime = 0;
                String videoAbsolutePaht = "";

                //read last video
                Cursor videoCursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, image_projection, null, null, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc limit 1");
                if (videoCursor != null && videoCursor.moveToFirst())
                {
                    //视频路径
                    videoAbsolutePaht = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    //修改时间
                    videoModifiedTime = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
                }

                Message msg = new Message();
                msg.what = UPDATE_IMG;
                // A tie favours the video. Example: with no media at all, both times are 0, so the
                // empty video path is sent and the handler ignores it.
                if (imgModifiedTime > videoModifiedTime)
                {
                    // img is newer
                    msg.obj = imgAbsolutePaht;
                    msg.arg1 = 1;
                } else
                {
                    // video is newer
                    msg.obj = videoAbsolutePaht;
                    msg.arg1 = 2;
                }

                // The message is posted before videoCursor is closed.
                mHandler.sendMessage(msg);

                if (videoCursor != null)
                {
                    videoCursor.close();
                }
            }
        }).start();
    }

    @Override
    public void updateRecord(boolean isRecording)
    {
        L.d("rd96", "isRecording:::" + isRecording);
        // Called back by CameraSurfaceView when recording starts or stops.
        if (isRecording)
        {
            tv_time.setVisibility(View.VISIBLE);
            startTimer();
        } else
        {
            // Resets the shown time before hiding it, so the next recording starts from zero on
            // screen.
            tv_time.setText(R.string.time_zero);
            tv_time.setVisibility(View.GONE);
            stopTimer();
        }
    }
}
