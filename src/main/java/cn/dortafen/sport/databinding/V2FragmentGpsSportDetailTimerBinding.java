/*
 * Declares sixteen typed view references for the v2_fragment_gps_sport_detail_timer layout, plus
 * static inflate and bind factories. The protected constructor copies each view argument into its
 * final field once; the subclass supplies those views after locating them by id. The public
 * factories fill in DataBindingUtil's default component and defer to the deprecated overloads.
 * Those call inflateInternal or ViewDataBinding.bind with this layout's resource id and cast the
 * result to this type.
 */
package cn.dortafen.sport.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class V2FragmentGpsSportDetailTimerBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final cn.ralravik.view.GPSSignLevelView gpsSignLevel;
    @NonNull
    public final cn.ralravik.view.GpsSportTestInterfaceView gpsSportTopView;
    @NonNull
    public final android.widget.LinearLayout llShowLongpressTip;
    @NonNull
    public final cn.ralravik.view.roundprogressbtn.RoundProgressBtn locked;
    @NonNull
    public final com.xuexiang.xui.widget.alpha.XUIAlphaImageButton map;
    @NonNull
    public final com.xuexiang.xui.widget.alpha.XUIAlphaImageButton pause;
    @NonNull
    public final com.xuexiang.xui.widget.alpha.XUIAlphaImageButton restart;
    /**
     * This is the LinearLayout with id root_view, not the binding's root view. The Impl keeps the
     * real root, a FrameLayout, in its own field.
     */
    @NonNull
    public final android.widget.LinearLayout rootView;
    /**
     * Typed only as View, so a caller needing a subtype must cast it.
     */
    @NonNull
    public final android.view.View setting;
    @NonNull
    public final cn.ralravik.view.roundprogressbtn.RoundProgressBtn stop;
    @NonNull
    public final android.widget.TextView tvGpsTitle;
    @NonNull
    public final android.widget.TextView tvLongpressTip;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.xuexiang.xui.widget.alpha.XUIAlphaImageButton unlocked;
    @NonNull
    public final android.widget.ImageView view;
    /**
     * Also typed only as View.
     */
    @NonNull
    public final android.view.View viewCenter;

    /**
     * Parameters follow the fields' alphabetical order, not the layout's order. The subclass must
     * pass its slots in exactly this sequence, for example slot 14 for locked and slot 1 for
     * rootView.
     */
    protected V2FragmentGpsSportDetailTimerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.ralravik.view.GPSSignLevelView gpsSignLevel
        , cn.ralravik.view.GpsSportTestInterfaceView gpsSportTopView
        , android.widget.LinearLayout llShowLongpressTip
        , cn.ralravik.view.roundprogressbtn.RoundProgressBtn locked
        , com.xuexiang.xui.widget.alpha.XUIAlphaImageButton map
        , com.xuexiang.xui.widget.alpha.XUIAlphaImageButton pause
        , com.xuexiang.xui.widget.alpha.XUIAlphaImageButton restart
        , android.widget.LinearLayout rootView
        , android.view.View setting
        , cn.ralravik.view.roundprogressbtn.RoundProgressBtn stop
        , android.widget.TextView tvGpsTitle
        , android.widget.TextView tvLongpressTip
        , android.widget.TextView tvTitle
        , com.xuexiang.xui.widget.alpha.XUIAlphaImageButton unlocked
        , android.widget.ImageView view
        , android.view.View viewCenter
        ) {
        // The Impl passes 0 here, so the base class observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.gpsSignLevel = gpsSignLevel;
        this.gpsSportTopView = gpsSportTopView;
        this.llShowLongpressTip = llShowLongpressTip;
        this.locked = locked;
        this.map = map;
        this.pause = pause;
        this.restart = restart;
        this.rootView = rootView;
        this.setting = setting;
        this.stop = stop;
        this.tvGpsTitle = tvGpsTitle;
        this.tvLongpressTip = tvLongpressTip;
        this.tvTitle = tvTitle;
        this.unlocked = unlocked;
        this.view = view;
        this.viewCenter = viewCenter;
    }

    @NonNull
    public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new layout is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: there is no parent, so the root's XML layout attributes are not
        // turned into layout parameters.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static V2FragmentGpsSportDetailTimerBinding bind(@NonNull View view) {
        // The view must come from this layout, because the lookup is made with this layout's id.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the layout id resolving to a binding of this type.
        return (V2FragmentGpsSportDetailTimerBinding)inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_timer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument overload with a null parent and attachToRoot false.
        return (V2FragmentGpsSportDetailTimerBinding)inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_timer, null, false, bindingComponent);
    }
    @Deprecated
    public static V2FragmentGpsSportDetailTimerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base method takes the component first, then the view and the layout id.
        return (V2FragmentGpsSportDetailTimerBinding)bind(bindingComponent, view, cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_timer);
    }
}
