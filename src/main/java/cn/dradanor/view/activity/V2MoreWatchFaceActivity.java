/*
 * Lists the extra watch faces stored on external storage under myDefaultFilePath plus moredefault,
 * with one grid cell per subfolder. Tapping a cell remembers it in selectedInfo and, when a device
 * is connected, sends its bin file through V2BleFileDownLoadActivity. After a successful transfer,
 * the face's picture path goes back to the caller under CHOICEMOREDEFAULT. fileInfos backs both
 * the adapter and the click lookup, so grid positions match list positions.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.entity.FileDownloadInfo;
import cn.dradanor.utils.GridDividerItemDecoration;
import cn.dradanor.utils.V2FileUtil;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.MoreWatchFaceAdapter;
import cn.dradanor.vm.V2ChoiceClockdialVM;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityPhoto1Binding;

import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class V2MoreWatchFaceActivity extends BaseActivity<NoViewModel, V2ActivityPhoto1Binding> {


    /**
     * Built once, when the class is initialized, from the SD path, a YFIT folder, WATCH_MAIN_PATH
     * and customId; the trailing separator lets folder names be appended directly.
     */
    public static String myDefaultFilePath = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId + File.separator;

    private void init() {
        fileInfos = new ArrayList<>();

        File rootfile = new File(myDefaultFilePath + MOREDEFAULT + File.separator);
        Log.d("WatchFace","morefilepath="+myDefaultFilePath + MOREDEFAULT + File.separator);
        // A missing or unreadable folder gives null, and then the list stays empty and the adapter
        // is never refreshed.
        if (rootfile.listFiles() == null) {

            return;
        }
        // Each child becomes one entry; a child that is a plain file has no sub-listing and still
        // adds an entry with neither url set.
        for (File file : rootfile.listFiles()) {

            FileDownloadInfo fileDownloadInfo = new FileDownloadInfo();
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                for (File file1 : subFiles) {
                    Log.d("WatchFace","morefilepath sub="+file1.getAbsolutePath());
                    // Any path ending in bin, such as face.bin, becomes the transfer file; other
                    // files count only if V2FileUtil.isPic accepts them, and a later match in the
                    // same folder overwrites an earlier one.
                    if (file1.getAbsolutePath().endsWith("bin")) {

                        fileDownloadInfo.setBinUrl(file1.getAbsolutePath());
                    } else if (V2FileUtil.isPic(file1)) {

                        fileDownloadInfo.setmUrl(file1.getAbsolutePath());
                    }
                }
            }

            fileInfos.add(fileDownloadInfo);
        }

        watchFaceAdapter.refresh(fileInfos);
    }


    public static final String CHOICEMOREDEFAULT = "CHOICEMOREDEFAULT";

    public static final String MOREDEFAULT = "moredefault";

    /**
     * 开启界面的方法
     */
    public static void startActivity(AppCompatActivity activity, int requestCode) {
        Intent intent = new Intent(activity, V2MoreWatchFaceActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    MoreWatchFaceAdapter watchFaceAdapter;

    GridLayoutManager gridLayoutManager;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }

    private static final int REQUESTDOWNLOAD = 1001;
    /**
     * Set on tap so the transfer result can report which face was sent.
     */
    FileDownloadInfo selectedInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESTDOWNLOAD) {

            if (resultCode == RESULT_OK) {
                Intent resultIntent = new Intent();
                // The caller receives the face's picture path, not its bin path.
                resultIntent.putExtra(CHOICEMOREDEFAULT, selectedInfo.getmUrl());
                setResult(RESULT_OK,resultIntent);
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_activity_photo1);
        initImmersionBar();
        setTitle(R.string.watch_face_more_title);
        refreshWhiteBg();

        // Two columns, with the divider given the same span count so its spacing matches the grid.
        binding.recyclerView.setLayoutManager(gridLayoutManager = new GridLayoutManager(this, 2));
        binding.recyclerView.addItemDecoration(new GridDividerItemDecoration(this, 2));
        binding.recyclerView.setHasFixedSize(true);


        watchFaceAdapter = new MoreWatchFaceAdapter();

        // Runs after the adapter exists, since init refreshes it, and before the click listener
        // can read fileInfos.
        init();

        binding.recyclerView.setAdapter(watchFaceAdapter);

        watchFaceAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                selectedInfo = fileInfos.get(position);

                JSONObject ota = new JSONObject();

                try {
                    // Same request shape as the custom-dial screen, but with cmd and index 3 and
                    // both paths taken straight from the scanned folder.
                    ota.put("cmd", 3);
                    ota.put("index", 3);
                    ota.put("filePath", selectedInfo.getBinUrl()); //文件路径
                    Log.d("WatchFace", "ota =" + ota.toString());
                    ota.put("imgPath", selectedInfo.getmUrl());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (K6BlueTools.isConnectOk()) {
                    V2BleFileDownLoadActivity.startActivityForResult(V2MoreWatchFaceActivity.this, ota.toString(), REQUESTDOWNLOAD);
                } else {
                    ToastUtil.showToast(getApplication(), R.string.device_not_connected);
                }
            }
        });

    }

    List<FileDownloadInfo> fileInfos;

}
