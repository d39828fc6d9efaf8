/*
 * Shows a summary card for one sport record with a map image and the user's head icon, then opens
 * the share dialog at once. Each share option sends a screenshot of this screen through an
 * explicit ACTION_SEND intent aimed at one app component. Closing the dialog finishes the
 * activity, and onDestroy then empties the CEScreenShot folder on external storage.
 */
package cn.ralravik.activity.history_gps;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.util.Global;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.Utils;
import cn.dortafen.sport.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

public class ShareActivity extends BaseActivity {


    private Bitmap mapBitmap;
    private ImageView ivMap;
    private ImageView mUsericon;
    /**
     * Screenshot path; empty until the first share, then reused.
     */
    private String image = "";
    List<GpsPoint> gpsPoints;
    DevMixSport sportRecord;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The launching intent must carry a DevMixSport under "sport", since the lookup and views
        // below read from it.
        sportRecord = (DevMixSport) getIntent().getSerializableExtra("sport");
        // The map arrives through the static Global.bitmap, which is cleared once taken so the
        // static no longer holds it.
        mapBitmap = Global.bitmap;
        Global.bitmap = null;
        // Points are fetched by user id as a string, the record's start and end times each divided
        // by 1000, and the address from getBlueAddress.
        gpsPoints = DataManagerFactory.getInstance().getGpsDataManager().getGpsPoints(SharedPreferenceUtils.getInstance().getUserId() + "", sportRecord.getStartTime()/ 1000, sportRecord.getEndTime()/1000, SharedPreferenceUtils.getInstance().getBlueAddress());
        initView();
        initData();
        showShareDialog();
    }

    private void initData() {
        String picUrl = SharedPreferenceUtils.getInstance().getHeadIcon();
        // An empty head icon URL skips loading and leaves the view as laid out.
        if(!picUrl.equals("")) {
            ImageLoader.getInstance().displayImage(picUrl, mUsericon, Utils.imageLoaderOptions());
        }
    }

    private void initView() {
        mUsericon = (ImageView)findViewById(R.id.usericon);
        ivMap = (ImageView)findViewById(R.id.iv_map);
        TextView tvDistance = (TextView)findViewById(R.id.tv_distance);
        tvDistance.setText(TimeUtil.tranStr1(TimeUtil.tranK3(sportRecord.getDistance())));
        TextView tvTime = (TextView)findViewById(R.id.tv_time);
        tvTime.setText(sportRecord.getTotalTime()+"");
        TextView tvHr = (TextView)findViewById(R.id.tv_hr);
        tvHr.setText(sportRecord.getAvgHeart()+"");
        ImageView ivSportType = (ImageView)findViewById(R.id.iv_sport_type);
        ivSportType.setImageResource(0);
        ivMap.setImageBitmap(mapBitmap);
    }

    private void share(ComponentName componentName) {
        if(image.equals("")) {//防止多次点击产生多个文件
            image = ScreenShot.shoot(ShareActivity.this);
        }
        // The screenshot goes out as a file Uri in EXTRA_STREAM with an image MIME type;
        // setComponent pins the intent to the package and activity passed in.
        Uri uri = Uri.fromFile(new File(image));
        Intent shareIntent = new Intent();
        shareIntent.setComponent(componentName);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "分享图片"));

    }


    private void showShareDialog() {
        final ShareDialog dialog = new ShareDialog(ShareActivity.this);
        dialog.show();
        // The listener is attached after show(), still before any row can be tapped; each callback
        // only picks a package and activity class for share().
        dialog.setMyDialogListener(new ShareDialog.ShareDialogListener() {

            @Override
            public void weixin() {
                ComponentName componentName = new ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI");
                share(componentName);

            }

            @Override
            public void webo() {
                ComponentName componentName = new ComponentName(
                        "com.sina.weibo",
                        "com.sina.weibo.composerinde.ComposerDispatchActivity");
                share(componentName);
            }

            @Override
            public void qqZobe() {
                ComponentName componentName = new ComponentName(
                        "com.qzone",
                        "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                share(componentName);
            }

            @Override
            public void qqFriend() {
                ComponentName componentName = new ComponentName(
                        "com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity");
                share(componentName);
            }

            @Override
            public void WeixinFriend() {
                ComponentName componentName = new ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI");

                share(componentName);

            }
        });
        // Any dismissal, the cancel button included, ends the activity; starting a share does not
        // dismiss the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the folder's contents are removed, not the folder itself.
        clearDirectory(new File(Environment.getExternalStorageDirectory() + "/CEScreenShot/"));
    }


    /**
     * 清除目录内数据
     * @param dir 要清除的目录
     */
    static void clearDirectory(File dir) {

        // listFiles gives null when dir is not a directory or cannot be read, which ends the
        // recursion for plain files and missing folders.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {// 删除所有文件
                if (file.isDirectory()) {
                    // Subfolders are emptied first because File.delete only removes empty
                    // directories.
                    clearDirectory(file);// 递规的方式删除文件夹
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (file.exists()) {
                        clearDirectory(file);// 递规的方式删除文件
                        try {
                            // A failed delete returns false, which is ignored, so such files stay
                            // silently; the catch only covers thrown exceptions.
                            file.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}
