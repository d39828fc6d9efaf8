package cn.ralravik.activity.login;

import android.os.Bundle;

import cn.ralravik.baseActivity.BaseActivity;
import cn.dortafen.sport.R;

/**
 * Shows the privacy policy text; the title bar's back button closes it.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The title reuses the pro_regwelcome_policy string rather than one of its own.
        setTitle(R.string.pro_regwelcome_policy);
    }
}
