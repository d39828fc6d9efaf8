/*
 * Keeps one boolean, open, in step with the stored setting. It is read in onCreate, flipped and
 * saved on each tap, then shown as the row's on or off text.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.view.View;

import cn.ralravik.util.SharedPreferenceUtils;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityThreePartAccessBinding;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Third-party access: one row that turns sharing with the health platform on or off. The choice is
 * kept as a setting ("THREE_PART_GOOGLE_FIT"); a tap flips it.
 */
public class V2ThreePartAccessActivity extends BaseActivity<NoViewModel, V2ActivityThreePartAccessBinding> {

    private static final String KEY_GOOGLE_FIT = "THREE_PART_GOOGLE_FIT";
    /**
     * Copy of the stored choice; showState reads only this field.
     */
    private boolean open;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_three_part_access);
        setTitle(R.string.three_part_access_title);
        initImmersionBar();
        // Boolean.TRUE.equals makes a missing setting, or a stored value that is not a Boolean,
        // count as off.
        open = Boolean.TRUE.equals(SharedPreferenceUtils.readObject(this, KEY_GOOGLE_FIT));
        showState();
        binding.googleFit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open = !open;
                // Saved on every tap, so the row and the setting agree whenever the screen is
                // left.
                SharedPreferenceUtils.saveObject(V2ThreePartAccessActivity.this, KEY_GOOGLE_FIT, open);
                showState();
            }
        });
    }

    private void showState() {
        binding.googleFit.setContent(getString(open ? R.string.setting_on : R.string.setting_off));
    }
}
