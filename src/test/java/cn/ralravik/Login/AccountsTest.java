/*
 * Robolectric tests that drive the account screens end to end against a local BackendServer. Each
 * test opens activities, types into their fields and clicks their buttons, then pumps the main
 * looper until the expected next activity, toast or dialog appears. It then checks the server's
 * stored user record and the session held in SharedPreferenceUtils. Some tests seed accounts
 * directly with form POSTs, and loggedIn writes a session into preferences the way the login
 * screen would. HostApp lets one test capture the messages bound for the Bluetooth process.
 */
package cn.ralravik.Login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;
import ce.com.cenewbluesdk.entity.k6.K6_SendUserInfo;
import cn.dortafen.sport.R;
import cn.dradanor.view.activity.V2LoginActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.ralravik.App;
import cn.ralravik.Register.RegUserInfoActivity;
import cn.ralravik.Register.RegisterActivity;
import cn.ralravik.ShellHostApp;
import cn.ralravik.activity.account.PersonalInfoActivity;
import cn.ralravik.activity.login.FindPSDActivity;
import cn.ralravik.activity.login.FindPSDActivity2;
import cn.ralravik.activity.login.FindPSDActivity3;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.view.CustomDialog;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Accounts against the backend stand-in: register, log in (email, third-party), guest, password reset, profile edit,
 * log out and the forced logout on a stale session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountsTest.HostApp.class)
public class AccountsTest {

    /** The shell's host app, with the message channel to the Bluetooth process open to a test. */
    public static class HostApp extends ShellHostApp {
        /**
         * When a test sets this, getDevMessenger returns it instead of the shell's own messenger,
         * so device-bound messages reach the test's handler; while it is null the default
         * behaviour is kept.
         */
        Messenger watch;

        @Override
        public Messenger getDevMessenger() {
            return watch != null ? watch : super.getDevMessenger();
        }
    }

    /**
     * One shared server serves every test, so its user records persist between tests, which is why
     * each test registers a fresh email.
     */
    private BackendServer server;
    private static int accounts;

    @Before
    public void pointAtServer() throws Exception {
        server = BackendServer.shared();
        // Flushes main-thread work left over from application start-up, so a test begins with an
        // empty queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String newEmail() {
        // The counter plus the nanosecond clock keep addresses unique on the shared server: the
        // third call, for example, gives "user3_" followed by the current nanoTime and
        // "@example.com".
        return "user" + (++accounts) + "_" + System.nanoTime() + "@example.com";
    }

    /** The test's own call to the server, as a form POST. */
    private JsonObject post(String path, String form) throws Exception {
        // The path is appended to the server's base URL after the service prefix; setDoOutput
        // turns the request into a POST carrying the form body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "TalsaRoService/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            // The form string is sent exactly as the caller built it, as key=value pairs joined by
            // &.
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(readAll(c), StandardCharsets.UTF_8);
        // The whole reply is parsed as a JSON object, so a reply that is not an object makes the
        // helper throw.
        return new com.google.gson.JsonParser().parse(body).getAsJsonObject();
    }

    private static byte[] readAll(HttpURLConnection c) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies 4096-byte chunks until read reports no more bytes.
        for (int n; (n = c.getInputStream().read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** Lets the io threads answer and the main thread deliver, until the condition holds. */
    private static <T> T until(Callable<T> check) throws Exception {
        // 250 rounds with a 20 ms sleep give roughly five seconds before the timeout error.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            // A result counts when it is non-null and not Boolean.FALSE, so both boolean
            // predicates and finders that return an object (an Intent, a Dialog) work with this
            // helper.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static Intent nextStarted() throws Exception {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started activities in order.
        return until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before the test
        // touches its views.
        A a = Robolectric.buildActivity(type, intent).setup().get();
        // a person reads the screen before tapping: the screens drop taps within 500 ms of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private V2LoginActivity logIn(String email, String password) {
        V2LoginActivity login = open(V2LoginActivity.class, null);
        type(login, R.id.et_login_email, email);
        type(login, R.id.et_login_pwd, password);
        // The click only starts the work; the request answers on io threads, so callers follow it
        // with until or nextStarted.
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void registerSetsUpProfileThenLogInOpensMain() throws Exception {
        String email = newEmail();
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.et_register_email, email);
        // the password keeps its capitals
        type(register, R.id.et_register_pwd, "Secret123");
        register.findViewById(R.id.bt_register).performClick();

        // Registration leads first to the profile-setup screen, and by then the server already
        // holds the new account.
        Intent setup = nextStarted();
        assertEquals(RegUserInfoActivity.class.getName(), setup.getComponent().getClassName());
        assertNotNull(server.user(email));
        RegUserInfoActivity profile = open(RegUserInfoActivity.class, setup);
        // Saving without changing any field stores the screen's defaults, which the next
        // assertions read back as birthYear 1990 and modifyFlag 1.
        profile.findViewById(R.id.base_right_btn).performClick();

        assertEquals(V2MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject held = server.user(email);
        assertEquals(1990, held.get("birthYear").getAsInt());
        assertEquals(1, held.get("modifyFlag").getAsInt());
        // The user id the server assigned must be the one saved on the phone as the session.
        assertEquals(held.get("userId").getAsInt(), SharedPreferenceUtils.getInstance().getUserId());
        assertTrue(server.passwordMatches(email, "Secret123"));

        // a second log in finds the profile set and goes straight to the main screen
        SharedPreferenceUtils.getInstance().unLogin();
        logIn(email, "Secret123");
        assertEquals(V2MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(held.get("userId").getAsInt(), SharedPreferenceUtils.getInstance().getUserId());
    }

    @Test
    public void wrongPasswordAndUnknownUserShowTheirMessagesAndStay() throws Exception {
        String email = newEmail();
        // The account is seeded straight through the API so that only the login screen's own
        // behaviour is under test.
        post("user/registEmail.do", "email=" + email + "&password=secret123");
        logIn(email, "wrongpass1");
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.CE_passWordError).equals(ShadowToast.getTextOfLatestToast()));
        logIn(newEmail(), "secret123");
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.CE_noRegistCount).equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed attempt starts an activity, and the user id stays -1, meaning no session
        // was stored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(-1, SharedPreferenceUtils.getInstance().getUserId());
    }

    @Test
    public void emptyEmailOrShortPasswordIsRefusedBeforeAnyRequest() {
        // The request count is taken before and after, so an unchanged count proves both inputs
        // were rejected on the phone.
        int before = server.requests().size();
        logIn("", "secret123");
        // Asserted without waiting, because the validation toast is shown during the click itself.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.CE_inputEmail_tip), ShadowToast.getTextOfLatestToast());
        logIn(newEmail(), "short");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.CE_input8_16PassWord), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requests().size());
    }

    @Test
    public void thirdPartyLogInWithoutAnIdentityReportsTheErrorAndWithOneOpensProfileSetup() throws Exception {
        V2LoginActivity login = open(V2LoginActivity.class, null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login_three).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_regwelcome_policy).getVisibility());
        int before = server.requests().size();
        // nobody signed in on the platform: its error path runs, the inputs unlock, no request is made
        login.findViewById(R.id.bt_login_wechat).performClick();
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.Comment_netWorkError).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.findViewById(R.id.et_login_email).isFocusable());
        assertEquals(before, server.requests().size());

        // Giving the Facebook platform an identity lets its success path run, which posts to
        // loginThird.do.
        ShareSDK.getPlatform(Facebook.NAME).setIdentity("fb" + System.nanoTime(), "Runner", "");
        login.findViewById(R.id.bt_login_facebook).performClick();
        assertEquals(RegUserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(server.requests().contains("TalsaRoService/user/loginThird.do"));
    }

    @Test
    public void guestSetsUpAProfileOnThePhoneOnly() throws Exception {
        int before = server.requests().size();
        // The tourists-mode extra makes the login screen go straight to profile setup without a
        // server call.
        open(V2LoginActivity.class, new Intent().putExtra(V2LoginActivity.TOURISTS_MODE, true));
        Intent setup = nextStarted();
        assertEquals(RegUserInfoActivity.class.getName(), setup.getComponent().getClassName());
        open(RegUserInfoActivity.class, setup).findViewById(R.id.base_right_btn).performClick();

        assertEquals(V2MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The guest session is stored under the fixed tourist id rather than a server id, and the
        // default height of 170 is kept locally.
        assertEquals(V2LoginActivity.MODE_TOURISTS_ID, SharedPreferenceUtils.getInstance().getUserId());
        assertEquals(170f, SharedPreferenceUtils.getInstance().getHeight(), 0f);
        assertEquals(before, server.requests().size());
    }

    @Test
    public void passwordResetWithTheMailedCodeLetsTheNewPasswordLogIn() throws Exception {
        String email = newEmail();
        post("user/registEmail.do", "email=" + email + "&password=oldpass123");
        FindPSDActivity find = open(FindPSDActivity.class, null);
        type(find, R.id.et_emailnumber, email);
        find.findViewById(R.id.btn_getCode).performClick();

        FindPSDActivity2 verify = open(FindPSDActivity2.class, nextStarted());
        String code = server.mailedCode(email);
        // Prefixing "x" spoils the mailed code, so the error toast shows first; the same screen is
        // then reused with the real code.
        type(verify, R.id.et_smsverify, "x" + code);
        verify.findViewById(R.id.btn_next).performClick();
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.yd_verifycode_error).equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.et_smsverify, code);
        verify.findViewById(R.id.btn_next).performClick();

        FindPSDActivity3 reset = open(FindPSDActivity3.class, nextStarted());
        // a password with characters that a query string gives meaning to reaches the server whole
        type(reset, R.id.et_newpsd, "new&pass+123");
        type(reset, R.id.et_newpsd2, "new&pass+123");
        reset.findViewById(R.id.btn_complete).performClick();
        // A successful reset returns to the login screen, and the server now accepts the new
        // password.
        assertEquals(V2LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(server.passwordMatches(email, "new&pass+123"));

        logIn(email, "new&pass+123");
        // This account's profile was never set up, so logging in leads to profile setup rather
        // than to the main screen.
        assertEquals(RegUserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Stores a server session on the phone as the login screen does. */
    private JsonObject loggedIn(String email) throws Exception {
        post("user/registEmail.do", "email=" + email + "&password=secret123");
        // The result object carries the userId and token that the phone keeps as its session.
        JsonObject u = post("user/login.do", "email=" + email + "&password=secret123").getAsJsonObject("result");
        SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
        // These stored values are what the later assertions expect on the server and in the watch
        // payload: birth year 1986, height 181, weight 77.
        sp.setUserId(u.get("userId").getAsInt());
        sp.setToken(u.get("token").getAsString());
        sp.setNickName("runner");
        sp.setHeadIcon("");
        sp.setSex(1);
        sp.setBirthYear(1986);
        sp.setHeight(181);
        sp.setWeight(77);
        return u;
    }

    private File headImage() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 4×4 PNG is enough to give the picker a decodable image file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void editedProfileGoesToTheServerAndTheWatch() throws Exception {
        String email = newEmail();
        int userId = loggedIn(email).get("userId").getAsInt();
        final List<Message> sent = new ArrayList<>();
        ((HostApp) App.getInstance()).watch = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(Message.obtain(msg));
            }
        });
        Message connected = Message.obtain();
        // The message code is the hashCode of the event name, and arg1 = 1 reports the device as
        // connected, so the later profile save also targets the watch.
        connected.what = "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode();
        connected.arg1 = 1;
        App.getInstance().getK6DevManager().OnDataReceived(connected);

        PersonalInfoActivity personal = open(PersonalInfoActivity.class, null);
        // the avatar: picked from the gallery, cropped by the system's cropper, rounded by the app
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        personal.findViewById(R.id.ll_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The image-source chooser sits in the activity's window, so its button is looked up from
        // the decor view.
        personal.getWindow().getDecorView().findViewById(R.id.select_img).performClick();
        Intent pick = shadowOf(personal).getNextStartedActivity();
        // Returning a file URI as the gallery result makes the screen start the cropper next.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(headImage())));
        Intent crop = shadowOf(personal).getNextStartedActivity();
        // The test plays the cropper's part, writing a 200×200 JPEG to the output path the screen
        // requested.
        File image = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, null);
        Bitmap round = BitmapFactory.decodeFile(image.getPath());
        // After the crop result the app rewrites the file: a transparent corner and an opaque
        // centre show that the rounding was applied.
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(255, Color.alpha(round.getPixel(100, 100)));

        // Waits for the user-info message, identified by the hashCode of its name, among those
        // captured from the device channel.
        Message toWatch = until(() -> {
            for (Message m : sent) if (m.what == "SEND_USER_INFO_k6".hashCode()) return m;
            return null;
        });
        JsonObject held = server.user(email);
        assertEquals(181f, held.get("height").getAsFloat(), 0f);
        assertEquals(1986, held.get("birthYear").getAsInt());
        String icon = held.get("headIcon").getAsString();
        // Removing the base URL from the stored icon URL gives the server-side path, and the
        // uploaded bytes must equal the rounded file.
        assertArrayEquals(Files.readAllBytes(image.toPath()), server.file(icon.substring(server.baseUrl().length())));
        // The age is derived the same way the screen derives it, as the current year minus the
        // stored birth year 1986.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1986;
        K6_SendUserInfo struct = (K6_SendUserInfo) toWatch.getData().getSerializable("data");
        // The expected struct is built from the session's id, the derived age, height 181 and
        // weight 77, and compared byte for byte.
        assertArrayEquals(new K6_SendUserInfo(userId, 0, age, 181, 77, 0).getBytes(), struct.getBytes());
    }

    @Test
    public void logOutReturnsToLoginAndKeepsTheLaunchFlag() throws Exception {
        loggedIn(newEmail());
        // The launch flag is set before logging out, so that the last assertion can show logout
        // leaves it untouched.
        SharedPreferenceUtils.getInstance().setLauchShow(1);
        V2MainActivity main = open(V2MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.login_out_tv).performClick();
        // Confirms in the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();

        assertEquals(V2LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(-1, SharedPreferenceUtils.getInstance().getUserId());
        assertEquals(1, SharedPreferenceUtils.getInstance().getLauchShow());
    }

    @Test
    public void staleSessionOnProfileSaveForcesTheLogoutDialog() throws Exception {
        String email = newEmail();
        loggedIn(email);
        // a log in elsewhere replaces the session the phone holds
        post("user/login.do", "email=" + email + "&password=secret123");
        PersonalInfoActivity personal = open(PersonalInfoActivity.class, null);
        // Passing the image to onGetImg skips the picker and goes straight to the upload and
        // profile save.
        personal.onGetImg(headImage());

        // Waits for a CustomDialog in particular, since the screen may show other dialogs first.
        Dialog dialog = until(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(dialog.isShowing());
        // Accepting the dialog clears the session and returns to the login screen.
        dialog.findViewById(R.id.tv_right_btn).performClick();
        assertEquals(V2LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(-1, SharedPreferenceUtils.getInstance().getUserId());
    }
}
