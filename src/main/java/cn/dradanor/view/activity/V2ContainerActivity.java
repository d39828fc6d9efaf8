/*
 * start puts the fragment's class name and its argument bundle in the intent, and onCreate
 * rebuilds the fragment from them by reflection. The fragment sits in the root view of the
 * container layout, which is given the id fragment_container. That id lets the fragment be added
 * there and found again in onBackPressed.
 */
package cn.dradanor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.activity.base.OnBackPressedCallback;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.ActivityContainerBinding;

/**
 * Screen that holds one fragment, named with its arguments in the starting intent. A fragment that
 * is an OnBackPressedCallback takes the back press first.
 */
public class V2ContainerActivity extends BaseActivity<NoViewModel, ActivityContainerBinding> {
    private static final String FRAGMENT = "FRAGMENT";
    private static final String ARGUMENTS = "ARGUMENTS";

    public static void start(Context context, Class<? extends Fragment> fragment, Bundle arguments) {
        Intent intent = new Intent(context, V2ContainerActivity.class);
        // Only the name travels, so the fragment class needs a public no-argument constructor for
        // Fragment.instantiate.
        intent.putExtra(FRAGMENT, fragment.getName());
        intent.putExtra(ARGUMENTS, arguments);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // The add below and findFragmentById both look for this id, so it must be set before the
        // transaction.
        binding.getRoot().setId(R.id.fragment_container);
        // After a restart the fragment manager puts the fragment back itself.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT),
                    getIntent().getBundleExtra(ARGUMENTS));
            // commitNow adds the fragment synchronously, so it is already attached when onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Only a true return keeps the screen open. A false return, or a fragment of another type,
        // lets the activity go back as usual.
        if (fragment instanceof OnBackPressedCallback && ((OnBackPressedCallback) fragment).handleOnBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
