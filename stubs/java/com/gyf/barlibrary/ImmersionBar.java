// Stand-in for ImmersionBar 2.x: lays the window under a transparent status bar and pads the title bar below it.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    /** Views already moved down by the status bar height, so init() may run again without moving them twice. */
    private static final Map<View, Boolean> sShifted = new WeakHashMap<>();

    private final Activity mActivity;
    private View mTitleBar;
    private View mMarginTopView;
    private boolean mFullScreen;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** The view is given top padding (and height, when fixed) equal to the status bar. */
    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        return titleBar(mActivity.findViewById(viewId));
    }

    /** The view is given a top margin equal to the status bar. */
    public ImmersionBar titleBarMarginTop(int viewId) {
        mMarginTopView = mActivity.findViewById(viewId);
        return this;
    }

    /** Also lays the content under the navigation bar. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    public void init() {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Only the API 21 window calls are made here; ImmersionBar itself falls back to
        // translucent status flags on API 19 and 20.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (mFullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        int statusBarHeight = getStatusBarHeight(mActivity);
        if (mTitleBar != null && sShifted.put(mTitleBar, Boolean.TRUE) == null) {
            ViewGroup.LayoutParams lp = mTitleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                mTitleBar.setLayoutParams(lp);
            }
            mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBar.getPaddingTop() + statusBarHeight,
                    mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
        }
        if (mMarginTopView != null && sShifted.put(mMarginTopView, Boolean.TRUE) == null
                && mMarginTopView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mMarginTopView.getLayoutParams();
            lp.topMargin += statusBarHeight;
            mMarginTopView.setLayoutParams(lp);
        }
    }

    /** Forgets the views this bar was pointed at. */
    public void destroy() {
        if (mTitleBar != null) {
            sShifted.remove(mTitleBar);
        }
        if (mMarginTopView != null) {
            sShifted.remove(mMarginTopView);
        }
    }

    /** True when the screen is taller than the window area apps get, i.e. a navigation bar takes the difference. */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y > usable.y || real.x > usable.x;
    }

    static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
