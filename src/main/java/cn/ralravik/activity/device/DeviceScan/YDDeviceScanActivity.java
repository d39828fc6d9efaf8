/*
 * Shows the device-scan layout and binds its title and subtitle TextViews through ButterKnife; the
 * activity sets no text on them.
 */
package cn.ralravik.activity.device.DeviceScan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dortafen.sport.R;

public class YDDeviceScanActivity extends Activity {

    @BindView(R.id.tv_scan_title)
    TextView mScanTitleTv;
    @BindView(R.id.tv_scan_subtitle)
    TextView mScanSubTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceStane) {
        super.onCreate(savedInstanceStane);
        setContentView(R.layout.activity_yddevice_scan);
        ButterKnife.bind(this);

    }
}
