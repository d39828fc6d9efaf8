/*
 * Loads the goals into five fields, showing sleep and duration in minutes. On confirm it reads
 * each field, rejects any empty or non-positive entry, saves the goals, and uploads them for a
 * signed-in user while a progress dialog shows. The screen closes only after a successful upload
 * or, for a guest, right after saving.
 */
package cn.ralravik.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import ce.com.cenewbluesdk.entity.k6.K6_SendGoal;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.HttpUtils;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dortafen.sport.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Daily goals (steps, sleep and active minutes, distance in km, calories): saved locally, the step
 * goal sent to the watch, and all goals uploaded with HttpUtils.settingGoalInfo (not for a guest).
 */
public class DailyGoalsActivity extends BaseTitleBlueActivity {

    private EditText mEtStep, mEtSleep, mEtDistance, mEtDuration, mEtCalorie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_goals);
        setTitle(R.string.daily_goals_title);
        setRigthBtnText(getString(R.string.Comment_sure));
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        mEtStep = show(R.id.et_goal_step, sp.getGoalStep());
        // Sleep and duration are kept in seconds and edited in minutes: a stored 27000 shows as
        // 450.
        mEtSleep = show(R.id.et_goal_sleep, sp.getGoalSleep() / 60);
        mEtDistance = show(R.id.et_goal_distance, sp.getGoalDistance());
        mEtDuration = show(R.id.et_goal_duration, sp.getGoalDuration() / 60);
        mEtCalorie = show(R.id.et_goal_calorie, sp.getGoalCalorie());
    }

    private EditText show(int id, int value) {
        EditText editText = findViewById(id);
        editText.setText(String.valueOf(value));
        return editText;
    }

    /** The entered whole number, or -1 when the field is empty or zero. */
    private static int read(EditText editText) {
        String s = editText.getText().toString().trim();
        // isDigitsOnly is true for "", so emptiness is checked separately. Fewer than ten digits
        // keeps parseInt within the int range, and a sign or any other character gives 0.
        int value = TextUtils.isDigitsOnly(s) && !s.isEmpty() && s.length() < 10 ? Integer.parseInt(s) : 0;
        return value > 0 ? value : -1;
    }

    @Override
    protected void onRightBtnClick() {
        int step = read(mEtStep), sleep = read(mEtSleep), distance = read(mEtDistance);
        int duration = read(mEtDuration), calorie = read(mEtCalorie);
        // One invalid field blocks the whole save, and nothing is stored.
        if (step < 0 || sleep < 0 || distance < 0 || duration < 0 || calorie < 0) {
            Toast.makeText(this, R.string.daily_goals_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        sp.setGoalStep(step);
        // Minutes go back to seconds: 450 becomes 27000.
        sp.setGoalSleep(sleep * 60);
        sp.setGoalDistance(distance);
        sp.setGoalDuration(duration * 60);
        sp.setGoalCalorie(calorie);
        if (K6BlueTools.isConnectOk()) {
            // Only the step goal reaches the watch, and only while it is connected.
            K6BlueTools.sendGoal(new K6_SendGoal(step));
        }
        // A guest has no account to upload to, so saving locally ends the screen.
        if (sp.getUserId() == V2LoginActivity.MODE_TOURISTS_ID) {
            Toast.makeText(this, R.string.CE_SaveSuccess, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        USerInfo.Info info = new USerInfo.Info();
        info.setGoalStep(step);
        info.setGoalSleep(sleep * 60);
        info.setGoalDistance(distance);
        info.setGoalDuration(duration * 60);
        info.setGoalCalorie(calorie);
        showProgressDialog(getString(R.string.YD_saveing));
        // Both outcomes go through done, which switches to the UI thread before touching the
        // dialog and the toast.
        HttpUtils.settingGoalInfo(info, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e("goal upload failed: " + e);
                done(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status outside 2xx counts as a failure; the response is closed after the
                // result is posted.
                done(response.isSuccessful());
                response.close();
            }
        });
    }

    private void done(final boolean ok) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                Toast.makeText(DailyGoalsActivity.this, ok ? R.string.CE_SaveSuccess : R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
                // On failure the screen stays open with the entered values, so the user can try
                // again.
                if (ok) finish();
            }
        });
    }
}
