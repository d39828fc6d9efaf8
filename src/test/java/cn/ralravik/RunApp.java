/*
 * Starts the app under Robolectric as a user would and reports what appears. The launcher is given
 * time for its pause, and its next started intent names the screen to build. That screen is set up
 * and given half a second of main-looper time, then its visible texts are printed and its window
 * is drawn to a PNG. printTexts walks the view tree depth first, and snapshot forces a fixed
 * layout so the drawing has a size even though no real display exists.
 */
package cn.ralravik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralravik.activity.login.SplashActivity;
import cn.ralravik.util.SharedPreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The run command (mvn -B test -Dtest=RunApp, with -Drun.user=ID to start as a logged-in user):
 * Robolectric builds the app and the launcher from the manifest, the launcher opens its next screen, and that screen's name and visible texts are
 * printed and its picture saved as target/screens/&lt;Screen&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Lets the work posted during the app's onCreate run before the launcher starts.
        shadowOf(Looper.getMainLooper()).idle();
        String user = System.getProperty("run.user");
        // Without the run.user property no user is stored. A non-numeric value makes parseInt
        // throw, and the run fails.
        if (user != null) {
            SharedPreferenceUtils.getInstance().setUserId(Integer.parseInt(user));
        }
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 1100 ms of fake time covers the launcher's one-second pause, after which it has started
        // its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class comes from the intent's component, so whichever screen the launcher picks can
        // be built. asSubclass throws if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        System.out.println("Screen: " + screen.getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File png = new File("target/screens/" + screen.getSimpleName() + ".png");
        // mkdirs creates target/screens when it is missing, and FileOutputStream overwrites an
        // earlier picture of the same screen.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            snapshot(root).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath());
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with its whole subtree, so texts inside
        // hidden containers are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static Bitmap snapshot(View root) {
        int width = 1080;
        int height = 1920;
        // Measuring at exact sizes before layout makes draw fill the whole 1080 by 1920 frame.
        // ARGB_8888 gives four bytes per pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
