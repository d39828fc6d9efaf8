/*
 * Shows the About screen under a blue title bar: onCreate sets the layout and title and fills the
 * version TextView from getVersion.
 */
package cn.ralravik.activity.new_main_activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.ralravik.baseActivity.BaseTitleBlueActivity;
import cn.dortafen.sport.R;

public class AboutActivity extends BaseTitleBlueActivity {
    @Override
    protected void onInitData() {

    }
    public String getVersion(){
        // The version is a fixed literal with a "v" prefix, so the displayed text does not follow
        // the package's installed version.
        String version = "v"+ "2.2.28";
        return version;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle(getString(R.string.liu_about));
        TextView version_tv= findViewById(R.id.version_tv);
        version_tv.setText(getVersion());
    }
}
