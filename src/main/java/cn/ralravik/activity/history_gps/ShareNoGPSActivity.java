/*
 * Shows a summary card for one sport session without a route and at once opens a share dialog over
 * it. onCreate reads the DevMixSport passed under the "sport" extra, fills the layout's text views
 * from it, loads the user's head icon, then shows the dialog. Each dialog choice builds a
 * ComponentName naming one target package and activity and hands it to share. share screenshots
 * the activity once, wraps the file path in a Uri and sends it as an image through a chooser.
 * Dismissing the dialog finishes the activity.
 */
package cn.ralravik.activity.history_gps;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradanor.utils.share.UriUtils;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.FontUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.Utils;
import cn.dortafen.sport.R;

import com.nostra13.universalimageloader.core.ImageLoader;

/* 功能描述：无gps分享*/
public class ShareNoGPSActivity extends BaseActivity {
    private ImageView mUsericon;
    DevMixSport sport;
    /**
     * Path of the screenshot; empty until the first share, after which the same file is reused for
     * every later choice.
     */
    private String image = "";

    private void initData() {
        // An empty string means no head icon is stored, so the layout's default image is left in
        // place.
        String url = SharedPreferenceUtils.getInstance().getHeadIcon();
        if (!url.equals("")) {
            ImageLoader.getInstance().displayImage(url, mUsericon, Utils.imageLoaderOptions());
        }
    }

    /**
     * Needs sport to be set first, since every view below is filled from it; onCreate assigns it
     * before calling this.
     */
    private void initView() {
        mUsericon = (ImageView) findViewById(R.id.usericon);

        // Sets the share font on the distance view, then the lines below fill each view. A zero
        // max speed, average speed or average heart rate shows "--", and the stored average speed
        // is divided by 100, so 350 displays as 3.5.
        FontUtil.setFontSportShare((TextView) findViewById(R.id.tv_distance));
        ((TextView) findViewById(R.id.tv_distance)).setText(TimeUtil.tranStr1(TimeUtil.tranK3(sport.getDistance())));
        ((TextView) findViewById(R.id.tv_steps)).setText(sport.getCount()+"");
        ((TextView) findViewById(R.id.tv_time)).setText(sport.getTotalTime()+"");
        ((TextView) findViewById(R.id.tv_start_time)).setText(TimeUtil.long2String(sport.getStartTime(), "HH:mm"));
        ((TextView) findViewById(R.id.tv_end_time)).setText(TimeUtil.long2String(sport.getEndTime(), "HH:mm"));
        ((TextView) findViewById(R.id.tv_calorie)).setText(TimeUtil.tranK(sport.getCalorie()));
        ((TextView) findViewById(R.id.tv_max_speed)).setText(sport.getMaxSpeed() == 0 ? "--" : sport.getMaxSpeed()+"");
        ((TextView) findViewById(R.id.tv_avg_speed)).setText(sport.getSpeed() == 0 ? "--" : sport.getSpeed() / 100f+"");
        ((TextView) findViewById(R.id.tv_avg_hr)).setText(sport.getAvgHeart()==0?"--":sport.getAvgHeart()+"");
        ((ImageView) findViewById(R.id.iv_sport_type)).setImageResource(0);
    }

    private void share(ComponentName componentName) {
        if (image.equals("")){
            image = ScreenShot.shoot(this);
        }
        // The file path is turned into a Uri through UriUtils, and the read-permission flag below
        // lets the receiving app open that Uri.
        Uri uriToImage = UriUtils.getUriFromFile(this, image);
        Intent shareIntent=new Intent();
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // An explicit component points the intent at one chosen app rather than every app that
        // accepts images.
        shareIntent.setComponent(componentName);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent,"分享图片"));
    }

    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(ShareNoGPSActivity.this);
        // Showing before setting listeners is fine: the dialog calls them only on user clicks,
        // which come after this method returns.
        shareDialog.show();
        //按钮点击事件处理
        shareDialog.setMyDialogListener(new ShareDialog.ShareDialogListener() {

            @Override
            public void WeixinFriend() {
                // Each callback differs only in the package and activity class it hands to share.
                ComponentName componentName =new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                share(componentName);
            }

            @Override
            public void qqFriend() {
                ComponentName componentName =new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                share(componentName);
            }

            @Override
            public void qqZobe() {
                ComponentName componentName =new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                share(componentName);
            }

            @Override
            public void webo() {
                ComponentName componentName =new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                share(componentName);
            }

            @Override
            public void weixin() {
                ComponentName componentName =new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                share(componentName);
            }

        });
        // Closing the dialog, whether after a share or by cancelling, ends this activity, so the
        // summary screen exists only while the dialog is up.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_nogps);
        sport= (DevMixSport) getIntent().getSerializableExtra("sport");
        // Order matters: initView needs sport, and initData needs mUsericon, which initView looks
        // up.
        initView();
        initData();
        showShareDialog();
    }
}
