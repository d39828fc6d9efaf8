/*
 * Generic base for data-bound fragments: onCreateView inflates the layout id from setContent into
 * binding, and onActivityCreated then looks up the stateful layout and obtains viewModel, so both
 * are null before those callbacks. Visibility hints become the userVisible flag and the onVisible
 * or onInvisible hooks, with onVisible calling loadData.
 */
package cn.dradanor.view.fragment.base;

import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dradanor.utils.ClassUtil;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionFragment;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public abstract class BaseFragment<VM extends AndroidViewModel, SV extends ViewDataBinding> extends SimpleImmersionFragment {
    protected VM viewModel;//这个用于提供LiveData数据的ViewModel
    protected SV binding;//这个用于界面上的UI更新
    /**
     * Mirrors getUserVisibleHint after each setUserVisibleHint call; false until the first call.
     */
    protected boolean userVisible = false;

    StatefulLayout statefulLayout;

    protected void onChildClick() {
    }

    public abstract int setContent();

    private void initViewModel() {
        this.viewModel = onObtainVM();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        statefulLayout = binding.getRoot().findViewById(R.id.mLlStateful);
        initViewModel();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, setContent(), container, false);
        Log.d("zhou", "onCreateView");
        return binding.getRoot();
    }

    public void removeSubscription() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取 ViewModel 可重写
     */
    protected VM onObtainVM() {
        // When ClassUtil yields no class, null is returned and viewModel stays null; otherwise the
        // instance is scoped to this fragment, so the provider hands back the same one across
        // configuration changes.
        Class modelClass = ClassUtil.getViewModel(this);
        if (modelClass != null) {
            return (VM) ViewModelProviders.of(this).get(modelClass);
        }
        return null;
    }

    /**
     * 加载数据
     */
    protected void loadData() {
    }

    /**
     * 当界面可见时的操作
     */
    protected void onVisible() {
        loadData();
    }

    /**
     * 当前界面不可见时的操作
     */
    protected void onInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so the flag and hook follow the stored value.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

}
