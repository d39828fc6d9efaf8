/*
 * Launch screen that hides the navigation bar and logs the display size. After a one-second delay
 * it opens the main screen for a logged-in user, or the welcome screen otherwise, then finishes.
 * If the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, it finishes at once without routing.
 */
package cn.ralravik.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import cn.ralravik.Login.YDWelcomeActivity;
import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.util.Utils;
import cn.dradanor.view.activity.V2MainActivity;

public class SplashActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏导航栏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int option = View.GONE;
            decorView.setSystemUiVisibility(option);
        } else {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);
        }
        super.onCreate(savedInstanceState);
        //获取手机的当前分辨率

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.e("qob", "当前手机的分辨率宽" + metrics.widthPixels + "高度" + metrics.heightPixels);
        /**
         * 增加判断是否从启动界面切出的代码，
         * 如果出现了启动界面切出，则该Activity直接销毁
         */
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }
        // Routing goes through the handler rather than running here. The message only triggers the
        // delayed post below.
        Message message = mHandler.obtainMessage();
        message.what = 0;
        mHandler.sendMessage(message);

    }

    /**
     * Created on the main thread when the activity is constructed, so its messages and the delayed
     * runnable run on the main looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //判断跳转界面
                        if (Utils.isLoged()) {
                            startActivity(new Intent(SplashActivity.this, V2MainActivity.class));
                        } else {
                            startActivity(new Intent(SplashActivity.this, YDWelcomeActivity.class));
                        }
                        finish();
                    }
                }, 1000);
            }
        }
    };
}
