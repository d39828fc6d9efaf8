/*
 * Lets the user edit a watch face's time layout, text color and background picture, previews the
 * result, and sends a generated bin file to the connected watch. The launching screen passes a
 * K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 extra, which getIntentData hands to the view model. From then
 * on the view model's watchInfo LiveData is the shared state: the option dialogs and the color
 * list change it in place and then re-set it, so its observer refreshes the labels, the color
 * checks and the myWatchView preview. Picture selection runs through TakePhotoUtils, and the
 * cropped result is passed back through processDefaultFileCache. The confirm button builds a bin
 * from the preview and opens V2BleFileDownLoadActivity; after a successful transfer the settings
 * are saved and RESULT_OK goes back to the caller.
 */
package cn.dradanor.view.activity;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dradanor.entity.ModifyWatchInfo;
import cn.dradanor.utils.watchprocesshelper.TakePhotoUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.V2ModifyClockDialtextcolorAdapter;
import cn.dradanor.vm.V2ModifyClockdialVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityModifyClockDialBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.banner.widget.banner.base.GlideImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手表界面
 */
public class V2ModifyClockDialActivity extends BaseActivity<V2ModifyClockdialVM, V2ActivityModifyClockDialBinding> implements View.OnClickListener {



    /**
     * Wraps this activity in the light overlay style so the option dialogs built from it use that
     * theme rather than the activity's own.
     */
    @NotNull
    private ContextThemeWrapper createLightTheme() {
        return new ContextThemeWrapper(V2ModifyClockDialActivity.this, R.style.AppThemeOverlay_Light);
    }

    /**
     * 根据数据和默认选择项显示下拉列表
     *
     * @param datas              数据
     * @param defaultCheckedItem 默认选中
     * @param onClickListener    选中回调
     */
    private void showChoiceDialog(List<ClockDialOtherData> datas, int defaultCheckedItem, DialogInterface.OnClickListener onClickListener) {

        // The lists hold raw setting values while the dialog works in positions, so indexOfDatas
        // turns the current value into the position to pre-check, and each caller maps the tapped
        // position back to a value with valueofDatas.
        String[] stringArray = viewModel.datas2Strings(datas);
        //默认选中项
        int defaultTimeItem = viewModel.indexOfDatas(defaultCheckedItem, datas);
        //显示选择列表
        showSelectTimeStyle(stringArray, defaultTimeItem, onClickListener);

    }

    /**
     * 显示单选对话框
     */
    private void showSelectTimeStyle(String[] items, int checkedItem, DialogInterface.OnClickListener onClickListener) {
        // A single-choice dialog stays open after a tap unless the listener dismisses it, which is
        // why each listener in onClick calls dismiss after storing its choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(createLightTheme());
        builder.setTitle(R.string.prompt);
        builder.setSingleChoiceItems(items, checkedItem, onClickListener);
        builder.show();
    }

    /**
     * 开启界面的方法
     */
    public static void start(AppCompatActivity activity, K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 watchFaceInfoCmd2, int requestCode) {
        // The watch-face info travels as a Serializable extra under the key below and is read back
        // in getIntentData; the caller gets this screen's outcome in its own onActivityResult with
        // requestCode.
        Intent intent = new Intent(activity, V2ModifyClockDialActivity.class);
        intent.putExtra(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2, watchFaceInfoCmd2);
        activity.startActivityForResult(intent, requestCode);
    }

    private static final String K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 = "K6_DATA_TYPE_WATCH_FACE_INFO_CMD2";


    GlideImageLoader imageLoader;


    public void getIntentData() {

        Intent in = getIntent();

        // If the extra is absent this yields null, and that null is what the view model receives.
        K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2 = (K6_DATA_TYPE_WATCH_FACE_INFO_CMD2) in.getSerializableExtra(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2);

        viewModel.cmd2WatchInfo(cmd2);


    }

    public void initImmersionBar() {

        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }


    /**
     * Request code for the Bluetooth file transfer screen started in onRightBtnClick.
     */
    private static final int REQUESTDOWNLOAD = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful transfer saves the current settings through bean2Json before returning
        // RESULT_OK; the return keeps this result out of the picture branches below.
        if (requestCode == REQUESTDOWNLOAD) {

            if (resultCode == RESULT_OK) {
                viewModel.bean2Json();
                setResult(RESULT_OK);
                finish();
            }

            return;
        }

        //打开图库
        if (requestCode == 1022) {

            if (resultCode == RESULT_OK && data != null) {

                Uri uri = data.getData();

                // Appending the current time keeps each crop output name distinct, e.g. a
                // fileChoiceName of bg_ at 12345 ms gives bg_12345.jpg.
                String fileName = viewModel.fileChoiceName + System.currentTimeMillis() + ".jpg";

                takePhotoUtils.startPhotoCrop(uri, fileName);
            }

        }
        //裁剪
        if (requestCode == 69) {

            if (resultCode == RESULT_OK && data != null) {


                // The crop result comes back as a Uri extra, and its file path is handed to
                // processDefaultFileCache with true.
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                Log.d("WatchFace", "path=" + resultUri.getPath());

                viewModel.processDefaultFileCache(true, resultUri.getPath());

            }

        }

        //拍照
        if (requestCode == 1021) {

            if (resultCode == RESULT_OK) {
                String fileName = viewModel.fileChoiceName + System.currentTimeMillis() + ".jpg";

                // Unlike the gallery branch, the source Uri comes from
                // takePhotoUtils.getPhotoUri() and not from data, so data is not checked here.
                takePhotoUtils.startPhotoCrop(takePhotoUtils.getPhotoUri(), fileName);
            }

        }


    }


    @Override
    public void onClick(View view) {
        if (binding.tvRestoreWatch == view) {

            // Restoring calls the same view-model method as the crop result, but with false and an
            // empty path instead of a cropped file.
            viewModel.processDefaultFileCache(false, "");

        } else if (binding.selectPic == view) {

            takePhotoUtils.open();

        } else if (binding.itemAboveTime == view) {

            // Each option row follows one pattern: pre-check the stored value's position, map the
            // tapped position back to a value, write it into the current ModifyWatchInfo and
            // re-set the LiveData. setValue with the same object still notifies observers, so the
            // labels and preview refresh.
            showChoiceDialog(viewModel.ABOVE_TIMES, viewModel.watchInfo.getValue().getTime_up(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Log.d("WatchFace", "which =" + which);
                    viewModel.watchInfo.getValue().setTime_up(viewModel.valueofDatas(which, viewModel.ABOVE_TIMES));
                    viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());


                    dialog.dismiss();

                }
            });

        } else if (binding.itemBelowTime == view) {

            showChoiceDialog(viewModel.BELOW_TIMES, viewModel.watchInfo.getValue().getTime_down(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Log.d("WatchFace", "which =" + which);
                    viewModel.watchInfo.getValue().setTime_down(viewModel.valueofDatas(which, viewModel.BELOW_TIMES));
                    viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());


                    dialog.dismiss();

                }
            });
        } else if (binding.itemTimePosition == view) {
            showChoiceDialog(viewModel.TIME_POSITIONS, viewModel.watchInfo.getValue().getTime_pos(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Log.d("WatchFace", "which =" + which);
                    viewModel.watchInfo.getValue().setTime_pos(viewModel.valueofDatas(which, viewModel.TIME_POSITIONS));
                    viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());

                    dialog.dismiss();

                }
            });
        }
    }

    V2ModifyClockDialtextcolorAdapter colorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_modify_clock_dial);

        imageLoader = new GlideImageLoader();
        initImmersionBar();
        setTitle(R.string.watch_face_modify_title);
        refreshWhiteBg();
        setRigthBtnText(getString(R.string.Comment_sure));

        //RecyclerView水平布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the text colors appear as one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvColorChoice.setLayoutManager(layoutManager);
        colorAdapter = new V2ModifyClockDialtextcolorAdapter();
        binding.rvColorChoice.setAdapter(colorAdapter);

        binding.itemBelowTime.whiteBg();
        binding.itemTimePosition.whiteBg();
        binding.itemAboveTime.whiteBg();


        // Tapping a swatch copies only its color into watchInfo; the check marks are not set here
        // but recomputed by the observer after setValue.
        colorAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                viewModel.watchInfo.getValue().setColor(colorAdapter.getItem(position).getColor());
                viewModel.watchInfo.setValue(viewModel.watchInfo.getValue());
            }
        });

        // Initial fill; the observer below refreshes the list again with updated choice flags
        // whenever watchInfo changes.
        colorAdapter.refresh(viewModel.TEXT_COLORS);

        viewModel.watchInfo.observe(this, new Observer<ModifyWatchInfo>() {
            @Override
            public void onChanged(@Nullable ModifyWatchInfo modifyWatchInfo) {
                // getShow() is passed to getString as a string resource id: beanofDatas finds the
                // entry whose value matches the stored setting, and its label is shown in the row.
                binding.itemTimePosition.setContent(getString(viewModel.beanofDatas(modifyWatchInfo.getTime_pos(), viewModel.TIME_POSITIONS).getShow()));
                binding.itemAboveTime.setContent(getString(viewModel.beanofDatas(modifyWatchInfo.getTime_up(), viewModel.ABOVE_TIMES).getShow()));
                binding.itemBelowTime.setContent(getString(viewModel.beanofDatas(modifyWatchInfo.getTime_down(), viewModel.BELOW_TIMES).getShow()));

                // Keeps the preview in step with watchInfo, which onRightBtnClick relies on when
                // it builds the bin from this view.
                binding.myWatchView.display(modifyWatchInfo);

                // Every bean is reset, and only those whose color equals the current one are
                // marked chosen, so picking a new color clears the previous check.
                for (ClockDialTextColorBean clockDialTextColorBean : viewModel.TEXT_COLORS) {


                    Log.d("WatchFace","modifyWatchInfo="+modifyWatchInfo.getColor()+"    clockDialTextColorBean="+clockDialTextColorBean.getColor());
                    if (modifyWatchInfo.getColor() == clockDialTextColorBean.getColor()) {
                        clockDialTextColorBean.setChoice(true);
                    } else {
                        clockDialTextColorBean.setChoice(false);
                    }
                }

                colorAdapter.refresh(viewModel.TEXT_COLORS);


            }
        });

        binding.itemAboveTime.setOnClickListener(this);
        binding.itemBelowTime.setOnClickListener(this);
        binding.itemTimePosition.setOnClickListener(this);
        binding.tvRestoreWatch.setOnClickListener(this);
        binding.selectPic.setOnClickListener(this);


        // Built with the view model's fileCachePath; onClick, onActivityResult and
        // onRequestPermissionsResult all use this field, so it must be set here.
        takePhotoUtils = new TakePhotoUtils(this, viewModel.fileCachePath);

        // Loads the launch data only after all views, listeners and the observer are set up.
        getIntentData();
    }

    TakePhotoUtils takePhotoUtils;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For this request code the picker flow is started again through takePhotoUtils.open(),
        // the same call the select-picture button makes.
        if (requestCode == 10023) {


            takePhotoUtils.open();


        }

    }

    @Override
    public void onRightBtnClick() {

        // The bin is built from the face currently shown in myWatchView, which the observer keeps
        // in sync with watchInfo through display().
        String binPath = viewModel.cBinFile(binding.myWatchView.getWatchFace());

        JSONObject ota = new JSONObject();

        try {
            // The JSON string is the whole request handed to V2BleFileDownLoadActivity: cmd and
            // index 2, the generated bin as filePath and the chosen picture path as imgPath.
            ota.put("cmd", 2);
            ota.put("index", 2);
            ota.put("filePath", binPath); //文件路径
            ota.put("imgPath", viewModel.watchInfo.getValue().getFilePath());

            Log.d("WatchFace", "ota =" + ota.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The transfer starts only when a device is connected; otherwise a toast is shown and
        // nothing is saved, since bean2Json runs only on a successful transfer result.
        if (K6BlueTools.isConnectOk()) {
            V2BleFileDownLoadActivity.startActivityForResult(this, ota.toString(), REQUESTDOWNLOAD);
        } else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }

    }

}
