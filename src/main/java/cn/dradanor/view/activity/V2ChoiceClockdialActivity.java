/*
 * Lets the user pick one of up to four watch faces for the connected device, preview the choice,
 * and open screens that offer more faces or edit the current one. Taps on the four item rows go to
 * the view model as indexes 0 to 3. Two LiveData observers redraw the screen: one marks the
 * selected row and passes the face settings to the watch preview, the other loads the preview
 * images. The "more" and "edit" screens open only while the Bluetooth link is up, and when either
 * returns RESULT_OK the view model is asked to re-read the device so the observers update the
 * views.
 */
package cn.dradanor.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2ChoiceClockdialVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityChoiceClockDialBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.xuexiang.xui.widget.banner.widget.banner.base.GlideImageLoader;

import java.util.List;

public class V2ChoiceClockdialActivity extends BaseActivity<V2ChoiceClockdialVM, V2ActivityChoiceClockDialBinding> implements View.OnClickListener {
    /**
     * Created in onCreate before the image observer is registered, because that observer uses it
     * to load every preview URL.
     */
    GlideImageLoader imageLoader;
    /**
     * Request codes let onActivityResult tell which child screen returned, so the two values must
     * stay different.
     */
    private int requestMore = 10012;
    private int requestModifyWatch = 10013;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestMore) {
            if (resultCode == RESULT_OK) {
                // The face picked on the "more" screen comes back as a preview URL under
                // CHOICEMOREDEFAULT, and it is handed to the view model before device info is read
                // again.
                String previewUrl = data.getStringExtra("CHOICEMOREDEFAULT");
                viewModel.processReadMore(previewUrl);
                viewModel.requestBleInfo();
            }

        } else if (requestCode == requestModifyWatch) {
            if (resultCode == RESULT_OK) {
                // After editing, both the device info and the preview images are refreshed, so
                // both observers in onCreate run again.
                viewModel.requestBleInfo();
                viewModel.refreshImgs();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding fields, so only the views registered
        // as listeners in onCreate reach a branch.
        if (binding.tvMore == v) {
            if (K6BlueTools.isConnectOk()) {
                V2MoreWatchFaceActivity.startActivity(this, requestMore);
            } else {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }
        } else if (binding.btnEdit == v) {
            if (K6BlueTools.isConnectOk()) {
                // If no watch info has arrived from the device yet, the editor is opened with null
                // instead of the current face settings.
                if (viewModel.watchInfoLiveData.getValue() != null) {
                    V2ModifyClockDialActivity.start(this, viewModel.watchInfoLiveData.getValue().getCmd2(), requestModifyWatch);
                } else {
                    V2ModifyClockDialActivity.start(this, null, requestModifyWatch);
                }

            } else {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }

        } else if (binding.llItem0 == v) {
            // The row position is the index sent to the view model. The selection markers are not
            // changed here; they only follow watchInfoLiveData.
            viewModel.choiceIndex(0);
        } else if (binding.llItem1 == v) {
            viewModel.choiceIndex(1);
        } else if (binding.llItem2 == v) {
            viewModel.choiceIndex(2);
        } else if (binding.llItem3 == v) {
            viewModel.choiceIndex(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choice_clock_dial);
        setTitle(R.string.watch_face_choice_title);
        initImmersionBar();
        refreshWhiteBg();
        imageLoader = new GlideImageLoader();
        binding.llItem0.setOnClickListener(this);
        binding.llItem1.setOnClickListener(this);
        binding.llItem2.setOnClickListener(this);
        binding.llItem3.setOnClickListener(this);
        binding.btnEdit.setOnClickListener(this);
        binding.tvMore.setOnClickListener(this);

        viewModel.watchInfoLiveData.observe(this, new Observer<K6_DATA_TYPE_WATCH_FACE_INFO>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_WATCH_FACE_INFO k6_data_type_watch_face_info) {
                // A null value is ignored, which leaves the previous selection and preview on
                // screen.
                if (k6_data_type_watch_face_info == null) {
                    return;
                }
                // Exactly one of the four markers is selected for indexes 0 to 3. Any other index
                // leaves the markers as they were, but the preview is still updated below.
                switch (k6_data_type_watch_face_info.getIndex()) {
                    case 0:
                        binding.rbItem0.setSelected(true);
                        binding.rbItem1.setSelected(false);
                        binding.rbItem2.setSelected(false);
                        binding.rbItem3.setSelected(false);
                        break;
                    case 1:
                        binding.rbItem0.setSelected(false);
                        binding.rbItem1.setSelected(true);
                        binding.rbItem2.setSelected(false);
                        binding.rbItem3.setSelected(false);
                        break;
                    case 2:
                        binding.rbItem0.setSelected(false);
                        binding.rbItem1.setSelected(false);
                        binding.rbItem2.setSelected(true);
                        binding.rbItem3.setSelected(false);
                        break;
                    case 3:
                        binding.rbItem0.setSelected(false);
                        binding.rbItem1.setSelected(false);
                        binding.rbItem2.setSelected(false);
                        binding.rbItem3.setSelected(true);
                        break;
                }
                binding.myWatchView.cmd2WatchInfo(k6_data_type_watch_face_info.getCmd2());
            }
        });
        viewModel.imagsLiveData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(@Nullable List<String> strings) {
                // With fewer than three URLs nothing is loaded. The third URL goes into the watch
                // preview's face, not into a row image.
                if (strings.size() < 3) {
                    return;
                }

                imageLoader.displayImage(App.getInstance(), strings.get(0), binding.ivItem0);
                imageLoader.displayImage(App.getInstance(), strings.get(1), binding.ivItem1);
                imageLoader.displayImage(App.getInstance(), strings.get(2), binding.myWatchView.getWatchFace());
                // Only a list of exactly four URLs shows the fourth row. For example, three URLs
                // hide llItem3, so index 3 cannot be tapped.
                if (strings.size() == 4) {
                    binding.llItem3.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(App.getInstance(), strings.get(3), binding.ivItem3);
                } else {
                    binding.llItem3.setVisibility(View.GONE);
                }

            }
        });
    }
}
