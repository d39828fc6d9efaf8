/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birth year, height and
 * weight. Starting values come from SharedPreferenceUtils, and height and weight are converted
 * into the display units stored there. Tapping a row opens a text or picker dialog. Confirming
 * writes the choice into the shared info object and usually calls saveUserInfo, which sends info,
 * plus the new avatar file once IconChanged has fired, through RegInfoPresenter. The presenter
 * answers through the RegInfoContract.View callbacks; on code 0 the result is written back to
 * preferences, pushed to a connected device through K6BlueTools, and initData reloads the screen.
 */
package cn.ralravik.activity.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;

import cn.ralravik.Register.RegInfoContract;
import cn.ralravik.Register.RegInfoPresenter;
import cn.ralravik.activity.history_gps.PlanPickerView;
import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.entity.USerInfo;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UnitUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.ralravik.view.DialogBuilder;
import cn.ralravik.view.ShapedImageView;
import cn.dradanor.utils.V2SystemUtils;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Receives picked avatar files through the GetImageFragment callbacks and save results through
 * RegInfoContract.View, so every edit ends up in the presenter's callbacks below.
 */
public class PersonalInfoActivity extends BaseTitleBlueActivity implements View.OnClickListener, GetImageFragment.GetImgInterface, GetImageFragment.OnIconChangedListener, RegInfoContract.View {

    private LinearLayout mLlImg;
    private LinearLayout mLlName;
    private LinearLayout mLlSexual;
    private LinearLayout mLlBirth;
    private LinearLayout mLlHeight;
    private LinearLayout mLlWeight;
    private ShapedImageView mIvIcon;
    private TextView mTvNickname;
    /**
     * Set in initData to true when the stored sex is 1, and left at its default when the stored
     * sex is -1.
     */
    private boolean isSelectedMen = true;
    private TextView mTvSex;
    private TextView mTvBir;
    private TextView mTvHeigh;
    private TextView mTvWeight;
    /**
     * The def fields are a snapshot of the stored profile, taken in initData; they only seed the
     * labels and the info object.
     */
    private String defImageUrl;
    private String defNickName;
    private int defSex;
    private int defBirthYear;
    private float defHeight;
    private float defWeight;
    private LayoutInflater inflater;
    /**
     * Working copy that every dialog edits and saveUserInfo sends. initData rebuilds it from
     * preferences, and initData also runs after each successful save.
     */
    private USerInfo.Info info;
    /**
     * Set by IconChanged and never cleared here, so after one avatar change every later save also
     * sends file.
     */
    private boolean isChangedIcon = false;
    /**
     * Last image file passed to onGetImg; saveUserInfo sends it only while isChangedIcon is true.
     */
    private File file;
    private EditText mEdNickname;
    private RegInfoPresenter mUseInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        // initView must run first because initData writes into the TextViews that initView looks
        // up.
        initView();
        initData();

        // The presenter is created last; saveUserInfo is only reached from dialog buttons and
        // fragment callbacks, which run after onCreate returns.
        mUseInfoPresenter = new RegInfoPresenter(this);
    }


    /**
     * Reads the stored profile, fills every label in the user's chosen units, and builds a fresh
     * info object from the stored values.
     */
    private void initData() {
        defImageUrl = SharedPreferenceUtils.getInstance().getHeadIcon();
        defNickName = SharedPreferenceUtils.getInstance().getNickName();
        defSex = SharedPreferenceUtils.getInstance().getSex();
        defBirthYear = SharedPreferenceUtils.getInstance().getBirthYear();
        defHeight = SharedPreferenceUtils.getInstance().getHeight();
        defWeight = SharedPreferenceUtils.getInstance().getWeight();
        L.e("defHeight:" + defHeight);
        L.e("defWeight:" + defWeight);
        int lengthUnit = SharedPreferenceUtils.getInstance().isLengthUnit();//cm-0,inch-1
        // Centimetres are rounded half up before display: 172.6 + 0.5 = 173.1, which casts to 173.
        if (lengthUnit == 0)
            mTvHeigh.setText(((int) (defHeight + 0.5f)) + getResources().getString(R.string.CE_unit_cm));
        else {
            // cm2ft returns feet in element 0 and inches in element 1, shown as for example 5'7''.
            int[] ints = UnitUtil.cm2ft(defHeight);
            mTvHeigh.setText(ints[0] + "'" + ints[1] + "''");
        }

        int weightUnit = SharedPreferenceUtils.getInstance().isWeightUnit();//kg-0,pound-1,stones-2
        // The same unit code goes to showWeight so the suffix matches the value: kilograms are
        // rounded half up, while pounds and stones come already as ints from UnitUtil.
        if (weightUnit == 0) {
            showWeight((int) (defWeight + 0.5f), weightUnit);
        } else if (weightUnit == 1) {
            showWeight(UnitUtil.kg2lb(defWeight), weightUnit);
        } else {
            showWeight(UnitUtil.kg2st(defWeight), weightUnit);
        }


        // The avatar is only loaded for a non-empty URL; otherwise the image view keeps its layout
        // default.
        if (!defImageUrl.equals("")) {//图像不为空
            Glide.with(this).load(defImageUrl).apply(GlideMediaLoader.getRequestOptions()).into(mIvIcon);
        }

        mTvNickname.setText(defNickName);
        // A stored sex of -1 leaves the sex label as the layout set it; otherwise 1 shows Man and
        // any other value shows Woman.
        if (SharedPreferenceUtils.getInstance().getSex() != -1) {
            mTvSex.setText(defSex == 1 ? getResources().getString(R.string.CE_Man) : getResources().getString(R.string.CE_WoMan));
            isSelectedMen = SharedPreferenceUtils.getInstance().getSex() == 1;
        }

        mTvBir.setText(defBirthYear + getResources().getString(R.string.Comment_Year));

        // A new object replaces any edits made so far. userId comes from preferences so that the
        // presenter's request carries it.
        info = new USerInfo.Info();
        info.setNickName(defNickName);
        info.setSex(defSex);
        info.setBirthYear(defBirthYear);
        info.setHeight(defHeight);
        info.setWeight(defWeight);
        info.setUserId(SharedPreferenceUtils.getInstance().getUserId());
    }

    /**
     * Opens a text dialog prefilled with the current nickname. Cancel only closes it.
     */
    private void selectNickName() {
        View view = inflater.inflate(R.layout.dialog_edit_nickname, null);
        final EditText editText = view.findViewById(R.id.et_nickname);
        editText.setText(info.getNickName());
        setEdittextStyle(editText);//为edittext设置键盘弹出模式

        new DialogBuilder(this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Nike))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setLineGone(View.GONE)
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String nickName = editText.getText().toString();

                        // The label is updated before saveUserInfo runs because saveUserInfo reads
                        // the nickname back from mTvNickname, not from info.
                        mTvNickname.setText(nickName);

                        boolean isNickNameModified = !info.getNickName().equals(nickName);

                        info.setNickName(nickName);
                        dialog.dismiss();

                        // Saving is skipped when the text equals the old nickname, but the label
                        // above is still set to the typed text.
                        if (isNickNameModified)
                            saveUserInfo();
                    }
                })
                .create()
                .show();

    }


    /**
     * Gives the field focus, then toggles the soft keyboard from the Timer's thread 200 ms later.
     * By then the caller has already built and shown the dialog.
     */
    private void setEdittextStyle(EditText ed) {
        ed.setFocusable(true);
        ed.setFocusableInTouchMode(true);
        ed.requestFocus();
        //设置定时器，200ms后显示键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    /**
     * Looks up the rows and labels and routes every row tap, plus the title bar's back button,
     * into onSingleClick.
     */
    private void initView() {

        // Sets the screen title to the "my info" string resource.
        setTitle(getResources().getString(R.string.CE_MyInfo));

        inflater = LayoutInflater.from(this);

        mTvNickname = findViewById(R.id.tv_nickname);
        findViewById(R.id.ll_img).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        findViewById(R.id.ll_sexual).setOnClickListener(this);
        findViewById(R.id.ll_birth).setOnClickListener(this);
        findViewById(R.id.ll_height).setOnClickListener(this);
        findViewById(R.id.ll_weight).setOnClickListener(this);
        mIvIcon = findViewById(R.id.iv_icon);
        mLlImg = findViewById(R.id.ll_img);
        mLlImg.setOnClickListener(this);
        mLlName = findViewById(R.id.ll_name);
        mLlName.setOnClickListener(this);
        mTvSex = findViewById(R.id.tv_sex);
        mLlSexual = findViewById(R.id.ll_sexual);
        mLlSexual.setOnClickListener(this);
        mTvBir = findViewById(R.id.tv_bir);
        mLlBirth = findViewById(R.id.ll_birth);
        mLlBirth.setOnClickListener(this);
        mTvHeigh = findViewById(R.id.tv_heigh);
        mLlHeight = findViewById(R.id.ll_height);
        mLlHeight.setOnClickListener(this);
        mTvWeight = findViewById(R.id.tv_weight);
        mLlWeight = findViewById(R.id.ll_weight);
        mLlWeight.setOnClickListener(this);
        // The title bar's left button reaches onSingleClick and calls onBackPressed there.
        mBtnBack = (ImageButton) findViewById(R.id.base_left_imgBtn);
        mBtnBack.setOnClickListener(this);
    }


    @Override
    public void onSingleClick(View v) {
        super.onSingleClick(v);
        switch (v.getId()) {
            case R.id.ll_img:
                // On Android 6 and above the picker opens only if all permissions are already
                // granted. If a request was launched, the flow continues in
                // onRequestPermissionsResult.
                if (V2SystemUtils.systemAbove6()) {
                    if (requestExternalStoragePermission()) {
                    } else {
                        selectIcon();
                    }
                } else {
                    selectIcon();
                }
                break;
            case R.id.ll_name:
                selectNickName();
                break;
            case R.id.ll_sexual:
                selectSex();
                break;
            case R.id.ll_birth:
                selectYear();
                break;
            case R.id.ll_height:
                // Length unit 0 opens the centimetre picker; any other value opens the
                // feet-and-inches picker.
                int lengthUnit = SharedPreferenceUtils.getInstance().isLengthUnit();//cm-0,inch-1
                if (lengthUnit == 0)
                    selectHeight();
                else {
                    selectHeightWithFoot();
                }
                break;
            case R.id.ll_weight:
                int weightUnit = SharedPreferenceUtils.getInstance().isWeightUnit();//kg-0,pound-1,stones-2
                // Weight unit 0 opens the kilogram picker and 1 opens the pound picker; any other
                // value opens the stone picker.
                if (weightUnit == 0) {
                    selectWeight();
                } else if (weightUnit == 1) {
                    selectWeightWithPound();
                } else {
                    selectWeightWithStones();
                }
                break;
            case R.id.base_left_imgBtn:
                onBackPressed();
                break;

        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean requestExternalStoragePermission() {
        if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkCallingOrSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, 100);
            return true;
        }
        return false;
    }

    /**
     * 获取用户权限的相应函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100, the one used by requestExternalStoragePermission, is handled.
        if (requestCode == 100) {
            // The picker opens only when entries 0, 1 and 2 are all granted. Otherwise a toast
            // appears and the user has to tap the avatar row again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults.length > 0 && grantResults[2] == PackageManager.PERMISSION_GRANTED
            ) {
                L.d("onRequestPermissionsResult", "CAMERA permission granted");
                selectIcon();

            } else {
                L.d("onRequestPermissionsResult", "CAMERA permission not granted");
                Toast.makeText(this, R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void selectIcon() {
        // Opens GetImageFragment; this activity gets the chosen image back through onGetImg and
        // IconChanged.
        GetImageFragment.show(this, true, getResources().getColor(R.color.black));
    }

    @Override
    public void onGetImg(File file) {
        Log.e("qob", "onGetImg");
        this.file = file;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        mIvIcon.setImageBitmap(bitmap);
        saveUserInfo();
    }

    /**
     * Sends the current profile to the server. A blank or whitespace-only nickname label skips the
     * request and just leaves the screen.
     */
    private void saveUserInfo() {
        if (mTvNickname.getText().toString().trim().equals("")) {
            onBackPressed();
            return;
        }

        info.setNickName(mTvNickname.getText().toString().trim());
        // The nickname is written to preferences before the request, so it stays stored even if
        // showUserInfoError is called later.
        SharedPreferenceUtils.getInstance().setNickName(info.getNickName());
        Log.e("qob", "req before " + info);
        // The avatar file is attached only after IconChanged has fired; otherwise null is passed
        // and only the fields in info are sent.
        if (isChangedIcon) {
            mUseInfoPresenter.appSetUserInfoWithHeadImage(file, info);
        } else {
            mUseInfoPresenter.appSetUserInfoWithHeadImage(null, info);
        }
    }


    /**
     * Opens a picker for sex, preselected at index info.getSex(), so 0 lands on a Woman entry and
     * 1 on a Man entry.
     */
    private void selectSex() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectSex));
        final PlanPickerView picker = (PlanPickerView) view.findViewById(R.id.npv_select_single);
        picker.setDisplayedValuesAndPickedIndex(
                new String[]{
                        getResources().getString(R.string.CE_WoMan),
                        getResources().getString(R.string.CE_Man),
                        getResources().getString(R.string.CE_WoMan),
                        getResources().getString(R.string.CE_Man)
                }, info.getSex(), true);
        picker.setNormalTextColor(getResources().getColor(R.color.green_50));
        picker.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Sex))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content1 = picker.getContentByCurrValue();

                        mTvSex.setText(content1);

                        // The picked label is mapped back to a number: the Woman text gives 0 and
                        // any other text gives 1, matching the "1 means Man" reading in initData.
                        int sex = content1.equals(getResources().getString(R.string.CE_WoMan))
                                ? 0 : 1;
                        boolean isSexModified = (info.getSex()) != sex;
                        info.setSex(sex);
                        dialog.dismiss();

                        if (isSexModified)
                            saveUserInfo();
                    }
                })
                .create()
                .show();
    }

    /**
     * Opens a year picker with 68 entries, 1950 through 2017.
     */
    private void selectYear() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectYear));
        ((TextView) view.findViewById(R.id.tv_right)).setText(getString(R.string.Comment_Year));
        final PlanPickerView picker = (PlanPickerView) view.findViewById(R.id.npv_select_single);
        picker.setShowCount(5);
        String[] selectValue = new String[68];
        int value = 1950;
        // When the stored year is in the list, the loop finds its index, e.g. 1990 gives index 40.
        // Otherwise the wheel starts at index 2, which is 1952.
        int selectIndex = 2;
        for (int i = 0; i < selectValue.length; i++) {
            int data = value++;
            selectValue[i] = data + "";
            if (info.getBirthYear() == data)
                selectIndex = i;
        }
        picker.setDisplayedValuesAndPickedIndex(selectValue, selectIndex, true);
        picker.setNormalTextColor(getResources().getColor(R.color.green_50));
        picker.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Year))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content1 = picker.getContentByCurrValue();

                        mTvBir.setText(content1 + getString(R.string.Comment_Year));

                        // The picked text is always one of the generated numeric strings, so
                        // parseInt cannot fail here.
                        boolean isYearModified = (info.getBirthYear()) != Integer.parseInt(content1);
                        info.setBirthYear(Integer.parseInt(content1));
                        dialog.dismiss();

                        if (isYearModified)
                            saveUserInfo();
                    }
                })
                .create()
                .show();
    }


    /**
     * Opens a two-wheel height picker: the left wheel runs from 1' to 8' and the right wheel from
     * 0'' to 11''.
     */
    private void selectHeightWithFoot() {
        View view = inflater.inflate(R.layout.dialog_select_two, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectHeight));
        ((TextView) view.findViewById(R.id.tv_right)).setText("");
        View viewById = view.findViewById(R.id.view_point);
        viewById.setBackgroundColor(Color.TRANSPARENT);
        final PlanPickerView pickerVLeft = (PlanPickerView) view.findViewById(R.id.npv_select_left);
        pickerVLeft.setShowCount(5);

        String[] selectValue = new String[8];
        int selectIndex = 2;

        int[] ints = UnitUtil.cm2ft(info.getHeight());

        for (int i = 0; i < selectValue.length; i++) {
            selectValue[i] = (i + 1) + "'";
            // Stored feet pick the left index, e.g. 5 feet gives index 4. Feet outside 1 to 8
            // leave the wheel at index 2, which is 3'.
            if ((i + 1) == ints[0])
                selectIndex = i;
        }
        pickerVLeft.setDisplayedValuesAndPickedIndex(selectValue, selectIndex, true);
        pickerVLeft.setNormalTextColor(getResources().getColor(R.color.green_50));
        pickerVLeft.setSelectedTextColor(getResources().getColor(R.color.green_50));

        final PlanPickerView pickerVRight = (PlanPickerView) view.findViewById(R.id.npv_select_right);
        pickerVRight.setShowCount(5);

        String[] selectValue2 = new String[12];
        // The inch count is used directly as the index because the right list starts at 0''.
        int selectIndex2 = ints[1];
        for (int i = 0; i < selectValue2.length; i++) {
            selectValue2[i] = i + "''";
        }
        pickerVRight.setDisplayedValuesAndPickedIndex(selectValue2, selectIndex2, true);
        pickerVRight.setNormalTextColor(getResources().getColor(R.color.green_50));
        pickerVRight.setSelectedTextColor(getResources().getColor(R.color.green_50));

        new DialogBuilder(this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Height))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String l = pickerVLeft.getContentByCurrValue();
                        String r = pickerVRight.getContentByCurrValue();
                        // Strips the suffixes added above, one quote mark for feet and two for
                        // inches: "5'" becomes "5" and "7''" becomes "7".
                        l = l.substring(0, l.length() - 1);
                        r = r.substring(0, r.length() - 2);

                        Log.e("qob", "l " + l + " r " + r);
                        int li = Integer.parseInt(l);
                        int ri = Integer.parseInt(r);

                        // Converts back to centimetres because info always holds height in cm.
                        float v = UnitUtil.ft_in2cm(li, ri);

                        mTvHeigh.setText(li + "'" + ri + "''");

                        info.setHeight(v);
                        dialog.dismiss();

                        // Unlike the other dialogs, this one saves on every confirm with no check
                        // for a change.
                        saveUserInfo();

                    }
                })
                .create()
                .show();
    }

    /**
     * Opens a centimetre picker with 191 entries, 60 through 250.
     */
    private void selectHeight() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectHeight));
        ((TextView) view.findViewById(R.id.tv_right)).setText(getString(R.string.CE_unit_cm));
        final PlanPickerView picker = (PlanPickerView) view.findViewById(R.id.npv_select_single);
        picker.setShowCount(5);
        String[] selectValue = new String[191];
        int value = 60;
        int cur = (int) (info.getHeight() + 0.5f);
        // Heights below 60 start at the first entry and heights above 250 at the last. Any value
        // in range is matched exactly by the loop, e.g. 173 gives index 113.
        int selectIndex = cur < 60 ? 0 : (cur > 250) ? 190 : 2;
        for (int i = 0; i < selectValue.length; i++) {
            int data = value++;
            selectValue[i] = data + "";
            if (cur == data)
                selectIndex = i;
        }
        picker.setDisplayedValuesAndPickedIndex(selectValue, selectIndex, true);
        picker.setNormalTextColor(getResources().getColor(R.color.green_50));
        picker.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Height))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String s = picker.getContentByCurrValue();

                        mTvHeigh.setText(s + getString(R.string.CE_unit_cm));

                        // The stored float is compared with the whole-number pick, so a stored
                        // 172.6 against a preselected 173 counts as changed and is saved.
                        boolean isHeightModified = (info.getHeight() != Integer.parseInt(s));
                        info.setHeight(Integer.parseInt(s));
                        dialog.dismiss();

                        if (isHeightModified)
                            saveUserInfo();
                    }
                })
                .create()
                .show();
    }


    /**
     * Opens a kilogram picker with 281 entries, 20 through 300.
     */
    private void selectWeight() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectWeight));
        ((TextView) view.findViewById(R.id.tv_right)).setText(getString(R.string.CE_unit_kg));
        final PlanPickerView picker = (PlanPickerView) view.findViewById(R.id.npv_select_single);
        picker.setShowCount(5);
        String[] selectValue = new String[281];
        int value = 20;
        int cur = (int) (info.getWeight() + 0.5f);
        // Weights above 300 start at the last entry and weights below 20 at the first. In range
        // the loop finds the exact index, e.g. 70 gives index 50.
        int selectIndex = (cur > 300)
                ? 280 : 0;

        for (int i = 0; i < selectValue.length; i++) {
            int data = value++;

            selectValue[i] = data + "";
            if (cur == data)
                selectIndex = i;
        }

        picker.setDisplayedValuesAndPickedIndex(selectValue, selectIndex, true);
        picker.setNormalTextColor(getResources().getColor(R.color.green_50));
        picker.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Weight))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String s = picker.getContentByCurrValue();

                        int parseInt = Integer.parseInt(s);
                        showWeight(parseInt, 0);

                        // As with height, the stored float is compared with the whole-number pick,
                        // so 69.6 against a picked 70 counts as modified.
                        boolean isWeightModified = info.getWeight() != parseInt;
                        info.setWeight(parseInt);
                        dialog.dismiss();

                        if (isWeightModified)
                            saveUserInfo();
                    }
                })
                .create()
                .show();
    }

    /**
     * Opens a pound picker with 397 entries, 55 through 451. The stored kilograms are converted
     * first, e.g. a cur of 154 gives index 99.
     */
    private void selectWeightWithPound() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectWeight));
        ((TextView) view.findViewById(R.id.tv_right)).setText(getString(R.string.CE_unitPound_lb));
        final PlanPickerView picker = (PlanPickerView) view.findViewById(R.id.npv_select_single);
        picker.setShowCount(5);
        String[] selectValue = new String[397];
        int value = 55;
        int cur = UnitUtil.kg2lb(info.getWeight());
        // Pound values above 451 start at the last entry and values below 55 at the first.
        int selectIndex = (cur > 451)
                ? 396 : 0;

        for (int i = 0; i < selectValue.length; i++) {
            int data = value++;

            selectValue[i] = data + "";
            if (cur == data)
                selectIndex = i;
        }

        picker.setDisplayedValuesAndPickedIndex(selectValue, selectIndex, true);
        picker.setNormalTextColor(getResources().getColor(R.color.green_50));
        picker.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Weight))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String s = picker.getContentByCurrValue();

                        int parseInt = Integer.parseInt(s);
                        // The picked pounds are converted back to kilograms for info, while the
                        // label shows the whole pound value.
                        float v = UnitUtil.lb2kg(parseInt);
                        showWeight(parseInt, 1);


                        // Whether the value changed is judged in kilograms, after the round trip
                        // through lb2kg.
                        boolean isWeightModified = info.getWeight() != v;

                        info.setWeight(v);
                        dialog.dismiss();

                        if (isWeightModified)
                            saveUserInfo();
                    }
                })
                .create()
                .show();
    }

    /**
     * Opens a stone picker with 29 entries, 4 through 32. A cur of 11 gives index 7; values above
     * 32 start at the last entry and values below 4 at the first.
     */
    private void selectWeightWithStones() {
        View view = inflater.inflate(R.layout.dialog_select_single, null);
        ((TextView) view.findViewById(R.id.tv_top)).setText(getString(R.string.CE_SelectWeight));
        ((TextView) view.findViewById(R.id.tv_right)).setText(getString(R.string.CE_unitStones_st));
        final PlanPickerView picker = (PlanPickerView) view.findViewById(R.id.npv_select_single);
        picker.setShowCount(5);
        String[] selectValue = new String[29];
        int value = 4;
        int cur = UnitUtil.kg2st(info.getWeight());
        int selectIndex = (cur > 32)
                ? 28 : 0;

        for (int i = 0; i < selectValue.length; i++) {
            int data = value++;

            selectValue[i] = data + "";
            if (cur == data)
                selectIndex = i;
        }

        picker.setDisplayedValuesAndPickedIndex(selectValue, selectIndex, true);
        picker.setNormalTextColor(getResources().getColor(R.color.green_50));
        picker.setSelectedTextColor(getResources().getColor(R.color.green_50));
        new DialogBuilder(this).setShowNum(2)
                .setContentView(view)
                .setTip(getString(R.string.CE_Weight))
                .setLeftText(getResources().getString(R.string.CE_Cancel))
                .setRightText(getString(R.string.Comment_sure))
                .addLeftClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .addRightClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String s = picker.getContentByCurrValue();

                        int parseInt = Integer.parseInt(s);
                        // As with pounds, info keeps kilograms and the label keeps the picked
                        // stone count.
                        float v = UnitUtil.st2kg(parseInt);
                        showWeight(parseInt, 2);

                        boolean isWeightModified = info.getWeight() != v;

                        info.setWeight(v);
                        dialog.dismiss();

                        if (isWeightModified)
                            saveUserInfo();
                    }
                })
                .create()
                .show();
    }

    /**
     * Writes an already converted whole number with its unit suffix: 0 is kilograms, 1 is pounds
     * and any other code is stones.
     */
    private void showWeight(int weight, int unit) {
        if (unit == 0)
            mTvWeight.setText(weight + " " + getResources().getString(R.string.CE_unit_kg));
        else if (unit == 1)
            mTvWeight.setText(weight + " " + getResources().getString(R.string.CE_unitPound_lb));
        else
            mTvWeight.setText(weight + " " + getResources().getString(R.string.CE_unitStones_st));
    }

    @Override
    public void IconChanged() {
        Log.e("qob", "IconChanged");
        isChangedIcon = true;

    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(getString(R.string.YD_saveing));
    }

    @Override
    public void showLoginOk(USerInfo info) {

    }

    @Override
    public void showLoginError() {

    }

    @Override
    public void showUserInfoError() {
        dismissProgressDialog();
        Toast.makeText(this, R.string.Comment_netWorkError, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showUserInfoOk(USerInfo uSerInfo) {
        L.e("上传成功");
        dismissProgressDialog();
        if (uSerInfo.getCode() == 0) {
            Toast.makeText(this, R.string.CE_SaveSuccess, Toast.LENGTH_SHORT).show();
            upDateSp(uSerInfo.getResult());
            // The device is only updated while a Bluetooth link is up.
            if (K6BlueTools.isConnectOk()) {
                int userId = SharedPreferenceUtils.getInstance().getUserId();
                // The device sex code is the reverse of the stored one: stored 1 becomes 0 and
                // anything else becomes 1. Height and weight are cut to ints, so 172.6 becomes
                // 172.
                int userSex = SharedPreferenceUtils.getInstance().getSex() == 1
                        ? 0 : 1;
                int userAge = SharedPreferenceUtils.getInstance().getUserAge();
                int userHeight = (int) SharedPreferenceUtils.getInstance().getHeight();
                int userWeight = (int) SharedPreferenceUtils.getInstance().getWeight();
                K6BlueTools.sendUserInfo(new K6_SendUserInfo(userId, userSex, userAge, userHeight, userWeight, 0));
            }

            // Reloads labels and info from the preferences just written by upDateSp, so the screen
            // shows what the server returned.
            initData();
        } else if (uSerInfo.getCode() == 400) {
            // Code 400 sends the app's force-exit broadcast action.
            sendBroadcast(new Intent("cn.ralravik.broadcast.FORCE_EXIT"));
        }
    }

    @Override
    public void showModeTourists(USerInfo uSerInfo) {
        // Tourist-mode replies get the same handling as a normal save result.
        showUserInfoOk(uSerInfo);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Copies the server's profile into preferences, derives and stores the user's age, and stores
     * a JSON summary for device use.
     */
    private void upDateSp(USerInfo.Info info) {
        SharedPreferenceUtils.getInstance().setHeadIcon(info.getHeadIcon());
        SharedPreferenceUtils.getInstance().setNickName(info.getNickName());
        SharedPreferenceUtils.getInstance().setSex(info.getSex());
        SharedPreferenceUtils.getInstance().setBirthYear(info.getBirthYear());
        SharedPreferenceUtils.getInstance().setHeight(info.getHeight());
        SharedPreferenceUtils.getInstance().setWeight(info.getWeight());
        //存储用户年龄
        int userAge = Calendar.getInstance().get(Calendar.YEAR) - info.getBirthYear();
        userAge = userAge < 1 ? 20 : userAge;
        SharedPreferenceUtils.getInstance().setUserAge(userAge);

        // The JSON reads the just-stored preferences back, keeps the stored sex code (not the
        // reversed Bluetooth one), and cuts height and weight to ints.
        HashMap<String, Object> appDeviceUserInfoMap = new HashMap<>();
        appDeviceUserInfoMap.put("userId", SharedPreferenceUtils.getInstance().getUserId());
        appDeviceUserInfoMap.put("userSex", SharedPreferenceUtils.getInstance().getSex());
        appDeviceUserInfoMap.put("userAge", SharedPreferenceUtils.getInstance().getUserAge());
        appDeviceUserInfoMap.put("userHeight", (int) SharedPreferenceUtils.getInstance().getHeight());
        appDeviceUserInfoMap.put("userWeight", (int) SharedPreferenceUtils.getInstance().getWeight());
        UriSharedPreferenceUtils.setAppDeviceUserInfo(new JSONObject(appDeviceUserInfoMap).toString());
        L.e("设置界面修改用户数据:" + info.toString());
    }
}
