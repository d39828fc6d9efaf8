/*
 * onCreate fills in defaults for a missing profile and shows it, and each row opens pick, which
 * writes the chosen value back into info and redraws. Done hands info to the presenter, whose
 * answer arrives in showUserInfoOk or, for a guest, showModeTourists. Both lead to enterMain,
 * which copies the user and goals into SharedPreferenceUtils, stores the watch's user parameters
 * and opens the main screen.
 */
package cn.ralravik.Register;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralravik.baseActivity.ActivityController;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dortafen.sport.R;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Profile step after registering, a first login or guest mode: the user picks sex, birth year,
 * height and weight; Done saves them through RegInfoPresenter (locally only for a guest), stores the
 * user like the login screen does and opens the main screen.
 */
public class RegUserInfoActivity extends BaseTitleBlueActivity implements RegInfoContract.View {

    /**
     * The profile being edited: the intent user's result, changed in place by the dialogs and sent
     * on Done.
     */
    private USerInfo.Info info;
    private RegInfoPresenter mPresenter;
    private TextView mTvNickname, mTvSex, mTvBir, mTvHeight, mTvWeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        setTitle(getString(R.string.CE_MyInfo));
        setRigthBtnText(getString(R.string.reg_info_done));
        findViewById(R.id.ll_img).setVisibility(View.GONE);
        mTvNickname = findViewById(R.id.tv_nickname);
        mTvSex = findViewById(R.id.tv_sex);
        mTvBir = findViewById(R.id.tv_bir);
        mTvHeight = findViewById(R.id.tv_heigh);
        mTvWeight = findViewById(R.id.tv_weight);
        // Only the four editable rows get this activity as their click listener; the nickname row
        // gets none, so it can't be changed here.
        for (int id : new int[]{R.id.ll_sexual, R.id.ll_birth, R.id.ll_height, R.id.ll_weight}) {
            findViewById(id).setOnClickListener(this);
        }

        // The intent must carry a USerInfo with a non-null result under RegisterActivity.USERINFO,
        // since every line below reads it.
        USerInfo userInfo = (USerInfo) getIntent().getSerializableExtra(RegisterActivity.USERINFO);
        info = userInfo.getResult();
        // 新用户没有资料时给出默认值
        if (info.getSex() != 0) info.setSex(1);
        if (info.getBirthYear() <= 0) info.setBirthYear(1990);
        if (info.getHeight() <= 0) info.setHeight(170);
        if (info.getWeight() <= 0) info.setWeight(60);
        if (info.getNickName() == null || info.getNickName().isEmpty()) {
            String account = info.getPhone() == null ? "" : info.getPhone();
            info.setNickName(account.contains("@") ? account.substring(0, account.indexOf('@')) : account);
        }
        mPresenter = new RegInfoPresenter(this);
        showInfo();
    }

    private void showInfo() {
        mTvNickname.setText(info.getNickName());
        mTvSex.setText(info.getSex() == 1 ? R.string.CE_Man : R.string.CE_WoMan);
        mTvBir.setText(String.valueOf(info.getBirthYear()));
        mTvHeight.setText((int) info.getHeight() + getString(R.string.CE_unit_cm));
        mTvWeight.setText((int) info.getWeight() + " " + getString(R.string.CE_unit_kg));
    }

    @Override
    public void onSingleClick(View v) {
        super.onSingleClick(v);
        switch (v.getId()) {
            case R.id.ll_sexual:
                // The sex labels run woman, man, and from is 0, so the checked index and the
                // chosen value both equal the stored sex.
                pick(R.string.CE_SelectSex, new String[]{getString(R.string.CE_WoMan), getString(R.string.CE_Man)}, 0, info.getSex(), 0);
                break;
            case R.id.ll_birth:
                pick(R.string.reg_info_birth_year, null, 1920, info.getBirthYear(), Calendar.getInstance().get(Calendar.YEAR));
                break;
            case R.id.ll_height:
                pick(R.string.CE_Height, null, 60, (int) info.getHeight(), 250);
                break;
            case R.id.ll_weight:
                pick(R.string.CE_Weight, null, 20, (int) info.getWeight(), 300);
                break;
        }
    }

    /**
     * One choice dialog for every row: either the given labels (value = index) or the whole numbers
     * from..to.
     */
    private void pick(final int titleRes, String[] labels, final int from, int current, int to) {
        // A numeric row gets one label per value. For height, 60 to 250 gives 191 labels, the
        // stored 170 checks index 110, and tapping index 115 sets 175.
        if (labels == null) {
            labels = new String[to - from + 1];
            for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(from + i);
        }
        new AlertDialog.Builder(this).setTitle(titleRes)
                .setSingleChoiceItems(labels, current - from, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int value = from + which;
                        // The field to set is chosen by the title resource, so any title not
                        // matched here falls through to weight.
                        if (titleRes == R.string.CE_SelectSex) info.setSex(value);
                        else if (titleRes == R.string.reg_info_birth_year) info.setBirthYear(value);
                        else if (titleRes == R.string.CE_Height) info.setHeight(value);
                        else info.setWeight(value);
                        showInfo();
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onRightBtnClick() {
        // No head image is passed; the presenter's answer comes back through the
        // RegInfoContract.View methods below.
        mPresenter.appSetUserInfoWithHeadImage(null, info);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(getString(R.string.YD_saveing));
    }

    @Override
    public void showLoginOk(USerInfo uSerInfo) {
    }

    @Override
    public void showLoginError() {
    }

    @Override
    public void showUserInfoOk(USerInfo uSerInfo) {
        dismissProgressDialog();
        // Only code 0 opens the main screen. Code 400 sends the force-exit broadcast instead, and
        // any other code only shows the network error.
        if (uSerInfo.getCode() == 0) {
            USerInfo.Info saved = uSerInfo.getResult();
            // 服务器不回传密码与账号，沿用本机的
            saved.setPassword(info.getPassword());
            saved.setPhone(info.getPhone());
            enterMain(saved);
        } else if (uSerInfo.getCode() == 400) {
            sendBroadcast(new Intent("cn.ralravik.broadcast.FORCE_EXIT"));
        } else {
            Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showUserInfoError() {
        dismissProgressDialog();
        Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showModeTourists(USerInfo uSerInfo) {
        dismissProgressDialog();
        // A guest's whole USerInfo is kept under MODE_TOURISTS_BEAN, because the profile exists on
        // the phone only.
        SharedPreferenceUtils.saveObject(this, V2LoginActivity.MODE_TOURISTS_BEAN, uSerInfo);
        enterMain(uSerInfo.getResult());
    }

    private void enterMain(USerInfo.Info user) {
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        sp.setUserId(user.getUserId());
        sp.setToken(user.getToken());
        sp.setPhone(user.getPhone());
        sp.setPassword(user.getPassword());
        sp.setUserName(user.getUserName());
        sp.setUserType(user.getUserType());
        sp.setNickName(user.getNickName());
        sp.setHeadIcon(user.getHeadIcon() == null ? "" : user.getHeadIcon());
        sp.setSex(user.getSex());
        sp.setBirthYear(user.getBirthYear());
        // A birth year in the current year or later gives an age below 1, which is stored as 20.
        int age = Calendar.getInstance().get(Calendar.YEAR) - user.getBirthYear();
        sp.setUserAge(age < 1 ? 20 : age);
        sp.setHeight(user.getHeight());
        sp.setWeight(user.getWeight());
        sp.setModifyFlag(1);
        sp.setRegistTime(user.getRegistTime());
        sp.setThirdId(user.getThirdId());
        sp.setThirdType(user.getThirdType());
        // Goals left at 0 get defaults: 10000 steps, sleep 27000 and duration 10800 (shown by the
        // goals screen as 450 and 180 minutes), 1200 calories and a distance of 5.
        sp.setGoalStep(user.getGoalStep() == 0 ? 10000 : user.getGoalStep());
        sp.setGoalSleep(user.getGoalSleep() == 0 ? 27000 : user.getGoalSleep());
        sp.setGoalDuration(user.getGoalDuration() == 0 ? 3 * 60 * 60 : user.getGoalDuration());
        sp.setGoalCalorie(user.getGoalCalorie() == 0 ? 1200 : user.getGoalCalorie());
        sp.setGoalDistance(user.getGoalDistance() == 0 ? 5 : user.getGoalDistance());

        // 保存设备端所需的用户参数
        HashMap<String, Object> hashMap = new HashMap<>();
        // The watch-side parameters are read back from the preferences just written, so they match
        // what was stored; height and weight go as whole numbers.
        hashMap.put("userId", sp.getUserId());
        hashMap.put("userSex", sp.getSex());
        hashMap.put("userAge", sp.getUserAge());
        hashMap.put("userHeight", (int) sp.getHeight());
        hashMap.put("userWeight", (int) sp.getWeight());
        UriSharedPreferenceUtils.setAppDeviceUserInfo(new JSONObject(hashMap).toString());

        ActivityController.finishAll();
        startActivity(new Intent(this, V2MainActivity.class));
    }
}
