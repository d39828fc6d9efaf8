/*
 * Shows the onboarding screens in a ViewPager. Its adapter builds one GuidePageFragement per
 * position and passes the index as the "page" argument. The page count comes from PAGE. The
 * activity listens for page changes only to log the selected index.
 */
package cn.ralravik.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import cn.ralravik.util.L;
import cn.dortafen.sport.R;

/**
 * app新特性引导页
 *
 */
public class GuidePageActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * Must not exceed the five background images in GuidePageFragement, which indexes its array by
     * page. A larger count would throw for position 5 and above.
     */
    public static final int PAGE = 5;//引导页个数

    private ExcludeTroubleFragmentAdapter excludeTroubleFragmentAdapter;
    ViewPager viewPager;

    private void init() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide_page);
        excludeTroubleFragmentAdapter = new ExcludeTroubleFragmentAdapter(getSupportFragmentManager(), PAGE);
        viewPager.setAdapter(excludeTroubleFragmentAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_guide_page);
        init();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        L.e("引导页的第"+position+"页");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * As a state adapter, it destroys pages far from the current one and rebuilds them through
     * getItem. Each fragment must therefore restore itself from its arguments alone.
     */
    public static class ExcludeTroubleFragmentAdapter extends FragmentStatePagerAdapter {

        private int mCount;

        public ExcludeTroubleFragmentAdapter(FragmentManager fm, int count) {
            super(fm);
            this.mCount = count;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Fragment getItem(int position) {
            // A new instance is created on every call, and the position, from 0 to mCount minus 1,
            // is stored as "page".
            Fragment fragment = new GuidePageFragement();
            Bundle args = new Bundle();
            args.putInt("page", position);
            fragment.setArguments(args);
            return fragment;
        }


    }
}
