package cn.dradanor.view.activity.base;

import android.app.ProgressDialog;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import cn.dradanor.utils.ClassUtil;
import cn.dradanor.utils.MultiLanguageUtil;
import cn.dradanor.utils.ktx.ViewModelProviderFactories;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityBaseBinding;
import cn.ralravik.baseActivity.ActivityController;

/**
 * Base of the data-binding screens. The window holds v2_activity_base: a title Toolbar, hidden
 * until setTitle is called, over a container into which setContentView inflates the screen's
 * layout as its binding B. The view model VM (the first type argument, none for NoViewModel) is
 * made in onCreate through createViewModel and kept in the activity's ViewModelStore, so
 * fragments asking ViewModelProviders.of(activity) get the same instance.
 */
public class BaseActivity<VM extends AndroidViewModel, B extends ViewDataBinding> extends AppCompatActivity {
    protected VM viewModel;
    protected B binding;
    private V2ActivityBaseBinding baseBinding;
    private ProgressDialog loadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // 替换用户设置的语言
        super.attachBaseContext(newBase);
        MultiLanguageUtil.getInstance().setConfiguration(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseBinding = V2ActivityBaseBinding.inflate(getLayoutInflater());
        super.setContentView(baseBinding.getRoot());
        baseBinding.toolBar.setVisibility(View.GONE);
        baseBinding.toolBar.setTitleTextColor(Color.WHITE);
        baseBinding.toolBar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        baseBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        baseBinding.toolBar.setOnMenuItemClickListener(new android.support.v7.widget.Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onRightBtnClick();
                return true;
            }
        });
        initViewModel();
        ActivityController.addActivity(this);
        ActivityController.setCurrentActivity(this);
    }

    private void initViewModel() {
        Class<VM> modelClass = ClassUtil.getViewModel(this);
        if (modelClass == null) {
            return;
        }
        ViewModelProvider.Factory factory = ViewModelProviderFactories.create(this::createViewModel);
        viewModel = ViewModelProviders.of(this, factory).get(modelClass);
    }

    /**
     * Builds the view model the first time this screen's store needs one; override to build it
     * another way.
     */
    protected VM createViewModel() {
        Class<VM> modelClass = ClassUtil.getViewModel(this);
        return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(modelClass);
    }

    /**
     * Inflates the screen's layout into the container under the title bar and keeps its binding.
     */
    @Override
    public void setContentView(int layoutResID) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, baseBinding.container, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityController.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        ActivityController.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Shows the title bar with this title.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        baseBinding.toolBar.setTitle(title);
        baseBinding.toolBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getText(titleId));
    }

    /**
     * Shows a text button at the right of the title bar; a tap calls onRightBtnClick.
     */
    public void setRigthBtnText(String txt) {
        baseBinding.toolBar.getMenu().clear();
        baseBinding.toolBar.getMenu().add(txt).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    protected void onRightBtnClick() {
    }

    /**
     * A view model that is an OnBackPressedCallback takes the back press first.
     */
    @Override
    public void onBackPressed() {
        if (viewModel instanceof OnBackPressedCallback && ((OnBackPressedCallback) viewModel).handleOnBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * White page and title bar with dark title, for the screens on a light background.
     */
    public void refreshWhiteBg() {
        baseBinding.llRoot.setBackgroundColor(Color.WHITE);
        baseBinding.toolBar.setBackgroundColor(Color.WHITE);
        baseBinding.toolBar.setTitleTextColor(Color.BLACK);
    }

    public void showLoading() {
        showLoading(getString(R.string.loading_text));
    }

    /**
     * One dialog per screen, not cancellable by the user; each call replaces its message.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
