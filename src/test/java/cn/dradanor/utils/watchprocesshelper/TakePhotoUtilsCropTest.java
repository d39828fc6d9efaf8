package cn.dradanor.utils.watchprocesshelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import cn.ralravik.ShellHostApp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The watch-face photo flow: the crop of a chosen picture is asked for under request code 69, with the
 * output file in the "com.yalantis.ucrop.OutputUri" extra that the face editor reads back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class TakePhotoUtilsCropTest {

    @Test
    public void cropIsAskedUnderTheRequestCodeWithTheOutputTheFaceEditorReads() {
        // A fully set-up activity, so its shadow records the startActivityForResult call.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The directory is never created; only the path put in the extra is compared.
        File cacheDir = new File(host.getCacheDir(), "faces");
        new TakePhotoUtils(host, cacheDir.getPath()).startPhotoCrop(
                Uri.fromFile(new File(host.getCacheDir(), "picked.png")), "face1.jpg");

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The request code and the extra key are what the face editor reads back, so they change
        // together.
        assertEquals(69, started.requestCode);
        Uri output = started.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // Paths are compared, so the Uri's scheme does not matter.
        assertEquals(new File(cacheDir, "face1.jpg").getPath(), output.getPath());
    }
}
