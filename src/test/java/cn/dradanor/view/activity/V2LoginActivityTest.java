package cn.dradanor.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.dortafen.sport.R;
import cn.sharesdk.framework.ShareSDK;
import cn.ralravik.ShellHostApp;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Third-party sign-in on the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class V2LoginActivityTest {

    @Test
    public void thirdPartyLoginWithoutIdentityShowsErrorAndUnlocksInputs() {
        V2LoginActivity activity = Robolectric.buildActivity(V2LoginActivity.class).setup().get();

        activity.wechatButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // nobody signed in on the platform: the screen's onError path runs, not loginByThree
        assertEquals(activity.getString(R.string.Comment_netWorkError), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.emailInput.isFocusable());
        assertTrue(activity.passwordInput.isFocusable());
        assertFalse(ShareSDK.getPlatform(Wechat.NAME).isAuthValid());
    }
}
