/*
 * Inflates a fixed list of layouts in the app theme and checks a few view shapes that other
 * classes cast to. Both tests go through one inflate helper, which picks a parent per layout.
 * Merge layouts attach to that parent, and the parent is returned. All others are inflated against
 * a FrameLayout without attaching, so their own root comes back with FrameLayout layout params.
 * setUp builds a fresh themed context and inflater before each test.
 */
package cn.dortafen.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every plain (not data-bound) layout with a plain LayoutInflater in the app theme, so
 * broken XML or a view class that does not exist fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlainLayoutsTest {

    /** The layouts the code inflates without data binding. */
    private static final int[] PLAIN_LAYOUTS = {
            R.layout.activity_about, R.layout.activity_alarm_setting, R.layout.activity_base_setting,
            R.layout.activity_camera, R.layout.activity_config_alarm2, R.layout.activity_conn_bluetooth,
            R.layout.activity_debug_notice_msg, R.layout.activity_device_nodisturb,
            R.layout.activity_device_pushmsg, R.layout.activity_findpsd, R.layout.activity_findpsd2,
            R.layout.activity_findpsd3, R.layout.activity_hisdata, R.layout.activity_hisdata_step,
            R.layout.activity_personal_info, R.layout.activity_recycler_item, R.layout.activity_register,
            R.layout.activity_sedentary_remind, R.layout.activity_share, R.layout.activity_share_nogps,
            R.layout.activity_swinning_lane, R.layout.activity_yddev_setting, R.layout.activity_yddevice_scan,
            R.layout.activity_ydheart_range, R.layout.activity_ydota, R.layout.activity_ydpush_setting,
            R.layout.activity_ydreg_welcome, R.layout.activity_ydwelcome, R.layout.adapter_item_image_preview,
            R.layout.common_guide_page, R.layout.common_guide_page_item, R.layout.custom_marker_view,
            R.layout.custom_marker_view2, R.layout.custom_week_bar, R.layout.dialog_edit_nickname,
            R.layout.dialog_reg, R.layout.dialog_select_single, R.layout.dialog_select_two,
            R.layout.dialog_select_two2, R.layout.dialog_util_out, R.layout.fragment_get_img,
            R.layout.fragment_get_img1, R.layout.fragment_user, R.layout.item_activity_history_recycler,
            R.layout.item_alarm, R.layout.item_bluetooth_address, R.layout.item_gps_pace_view,
            R.layout.item_gps_sport_record, R.layout.item_modify_clock_dial_textcolor, R.layout.item_no_disturb,
            R.layout.item_v2_blood_pressure_top_view, R.layout.layout_custom_dialog,
            R.layout.layout_remind_name, R.layout.layout_remind_repeat, R.layout.layout_repeat_mode,
            R.layout.share_dialog, R.layout.tab_item_view, R.layout.title_bar, R.layout.unlogin_dialog,
            R.layout.view_gps_sign_level, R.layout.view_heart_rate_progress, R.layout.view_my_item,
            R.layout.view_sport_detail_summary, R.layout.view_sport_detail_summary_item,
            R.layout.view_sport_test_interface, R.layout.view_sport_test_interface_item,
            R.layout.view_watch_custom_face, R.layout.view_watch_custom_face1,
    };

    /**
     * Rebuilt by setUp before each test; name also reads resource entry names through it.
     */
    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Wrapping the application in AppTheme makes the layouts' theme attribute references
        // resolve against that theme rather than the application's own.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        inflater = LayoutInflater.from(context);
    }

    /** <merge> layouts go straight into the view that inflates them, as their owners do. */
    private View inflate(int layout) {
        // With attach set, inflate returns the LinearLayout parent itself, holding the merged
        // children; the week bar check counts those children.
        if (layout == R.layout.custom_week_bar) { // the calendar WeekBar is a LinearLayout
            return inflater.inflate(layout, new LinearLayout(context), true);
        }
        // Only these two layouts attach to the FrameLayout and get it back. For every other layout
        // the FrameLayout only supplies layout params, and the layout's own root is returned.
        boolean merge = layout == R.layout.activity_hisdata_step || layout == R.layout.custom_marker_view2;
        return inflater.inflate(layout, new FrameLayout(context), merge);
    }

    private String name(int layout) {
        return context.getResources().getResourceEntryName(layout);
    }

    @Test
    public void everyPlainLayoutInflates() {
        // A RuntimeException is rethrown as an AssertionError carrying the layout's entry name. A
        // null result fails with that name as its message. Either way, the loop stops at the first
        // layout that fails and says which one.
        for (int layout : PLAIN_LAYOUTS) {
            try {
                assertNotNull(name(layout), inflate(layout));
            } catch (RuntimeException e) {
                throw new AssertionError(name(layout) + " does not inflate", e);
            }
        }
    }

    @Test
    public void layoutsKeepTheShapeTheirViewsCastTo() {
        // CustomWeekBar casts each of the week bar's 7 children to TextView
        ViewGroup weekBar = (ViewGroup) inflate(R.layout.custom_week_bar);
        // The view returned is the LinearLayout from inflate, so its children are the merged views
        // themselves: exactly 7, each a TextView.
        assertEquals(7, weekBar.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertTrue(weekBar.getChildAt(i) instanceof TextView);
        }
        // the summary and test-interface views cast the item roots to LinearLayout
        assertTrue(inflate(R.layout.view_sport_detail_summary_item) instanceof LinearLayout);
        assertTrue(inflate(R.layout.view_sport_test_interface_item) instanceof LinearLayout);
        // MyWatchCustomView casts ll_displayinfo's layout params to FrameLayout's
        for (int face : new int[] {R.layout.view_watch_custom_face, R.layout.view_watch_custom_face1}) {
            // If ll_displayinfo is the layout root, its params come from the FrameLayout that
            // inflate passes; otherwise they come from its parent in the XML.
            View info = inflate(face).findViewById(R.id.ll_displayinfo);
            assertTrue(name(face), info.getLayoutParams() instanceof FrameLayout.LayoutParams);
        }
        // FindPSDActivity's @OnClick names btn_login, its generated binding looks up btn_getCode
        View findPsd = inflate(R.layout.activity_findpsd);
        // Both ids must exist in this one layout, because two different lookups depend on them.
        assertNotNull(findPsd.findViewById(R.id.btn_login));
        assertNotNull(findPsd.findViewById(R.id.btn_getCode));
        // the title bar holds every id BaseActivity looks up
        View titleBar = inflate(R.layout.title_bar);
        // Each of the six ids must be found somewhere under the title bar's inflated root.
        for (int id : new int[] {R.id.base_left_imgBtn, R.id.base_right_btn, R.id.base_right_imgBtn,
                R.id.base_title_tv, R.id.navbar_line, R.id.base_titleView_top}) {
            assertNotNull(titleBar.findViewById(id));
        }
    }
}
