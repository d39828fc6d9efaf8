/*
 * Declares typed view references for the v2_fragment_gps_sport_detail_map layout and the static
 * factories that create them. The protected constructor sets each public field once, from views
 * the subclass has already located, so callers reach views without findViewById. The
 * non-deprecated inflate and bind overloads fill in DataBindingUtil's default component and defer
 * to the deprecated overloads. Those call inflateInternal or ViewDataBinding.bind with this
 * layout's resource id and cast the result to this type.
 */
package cn.dortafen.sport.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class V2FragmentGpsSportDetailMapBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final com.xuexiang.xui.widget.alpha.XUIAlphaImageButton goTimer;
    @NonNull
    public final cn.ralravik.view.GPSSignLevelView gpsSignLevel;
    @NonNull
    public final com.xuexiang.xui.widget.alpha.XUIAlphaImageButton location;
    @NonNull
    public final com.xuexiang.xui.widget.alpha.XUIAlphaImageButton map;
    @NonNull
    public final com.talsaro.v2.gps.map.MapLayout mapLayout;
    @NonNull
    public final android.widget.TextView tvGpsTitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView view;

    /**
     * _localFieldCount is forwarded to the base class, which sizes its tracking of observed fields
     * by it; the Impl subclass passes 0.
     */
    protected V2FragmentGpsSportDetailMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.xuexiang.xui.widget.alpha.XUIAlphaImageButton goTimer
        , cn.ralravik.view.GPSSignLevelView gpsSignLevel
        , com.xuexiang.xui.widget.alpha.XUIAlphaImageButton location
        , com.xuexiang.xui.widget.alpha.XUIAlphaImageButton map
        , com.talsaro.v2.gps.map.MapLayout mapLayout
        , android.widget.TextView tvGpsTitle
        , android.widget.TextView tvTitle
        , android.widget.ImageView view
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goTimer = goTimer;
        this.gpsSignLevel = gpsSignLevel;
        this.location = location;
        this.map = map;
        this.mapLayout = mapLayout;
        this.tvGpsTitle = tvGpsTitle;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @NonNull
    public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new layout is added to root; with false, root only supplies
        // layout parameters for it.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout's root is inflated detached, and its XML layout
        // attributes are not turned into layout parameters.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static V2FragmentGpsSportDetailMapBinding bind(@NonNull View view) {
        // Expects a view inflated from this layout, since the lookup is made with this layout's
        // id.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns a general ViewDataBinding; the cast relies on the layout id
        // resolving to a binding of this type.
        return (V2FragmentGpsSportDetailMapBinding)inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_map, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (V2FragmentGpsSportDetailMapBinding)inflateInternal(inflater, cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_map, null, false, bindingComponent);
    }
    @Deprecated
    public static V2FragmentGpsSportDetailMapBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base method takes the component first and then the view and the layout id, an order
        // unlike the public overload's.
        return (V2FragmentGpsSportDetailMapBinding)bind(bindingComponent, view, cn.dortafen.sport.R.layout.v2_fragment_gps_sport_detail_map);
    }
}
