/*
 * Observes three live values of the view model: the face preview path, the percentage sent and the
 * connection state. The transfer is started only on first creation. After a rotation the view
 * model, kept in the activity's store, is not asked again, and the observers pick up its latest
 * values. end gives one result and finishes; later calls are ignored.
 */
package cn.dradanor.view.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2BleFileDownLoadVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityFiledownloadBinding;
import cn.ralravik.util.ToastUtil;

/**
 * Sends a watch face file to the watch and shows how far it got. The request is the JSON
 * {cmd, index, filePath, imgPath} the watch face screens build; the screen closes with RESULT_OK
 * when the watch has the whole file, and with RESULT_CANCELED when the transfer fails or the
 * watch disconnects.
 */
public class V2BleFileDownLoadActivity extends BaseActivity<V2BleFileDownLoadVM, V2ActivityFiledownloadBinding> {
    private static final String JSON_DATA = "JSON_DATA";

    public static void startActivityForResult(Activity activity, String jsonData, int requestCode) {
        Intent intent = new Intent(activity, V2BleFileDownLoadActivity.class);
        intent.putExtra(JSON_DATA, jsonData);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_filedownload);
        setTitle(R.string.watch_face_choice_title);
        // Progress values are percentages, 0 to 100.
        binding.otaProgressbar.setMax(100);
        viewModel.imagPath.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String path) {
                // decodeFile gives null for a file it cannot decode, which clears the image just
                // like a null path.
                binding.watchface.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
            }
        });
        viewModel.progress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer progress) {
                // -1 is a failed transfer.
                if (progress == null || progress < 0) {
                    // A null progress is handled like the failure value and closes the screen.
                    end(RESULT_CANCELED);
                    return;
                }
                // For example, 37 moves the bar to 37 and the label to "37%". Any value of 100 or
                // more then ends the screen below.
                binding.otaProgressbar.setProgress(progress);
                binding.otaUpdateProgress.setText(progress + "%");
                if (progress >= 100) {
                    end(RESULT_OK);
                }
            }
        });
        viewModel.bleStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean connected) {
                // A null connection state counts as disconnected. The toast is shown before the
                // screen closes.
                if (connected == null || !connected) {
                    ToastUtil.showToast(V2BleFileDownLoadActivity.this, R.string.device_not_connected);
                    end(RESULT_CANCELED);
                }
            }
        });
        // Only on first creation, so a rotation does not send the file a second time.
        if (savedInstanceState == null) {
            binding.otaUpdateProgress.setText("0%");
            viewModel.downloadBle(getIntent().getStringExtra(JSON_DATA));
        }
    }

    private void end(int result) {
        // Several observers can fire on the way out, for example a lost connection right after
        // 100%. The first call sets the result, and later ones return here.
        if (isFinishing()) {
            return;
        }
        setResult(result);
        finish();
    }
}
