package cn.dradanor.utils.watchprocesshelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import cn.ralravik.ShellHostApp;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The watch-face photo flow: a chosen picture is cropped, and the face editor takes the cropped file
 * back under request code 69 from the "com.yalantis.ucrop.OutputUri" extra.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellHostApp.class)
public class TakePhotoUtilsCropTest {

    @Test
    public void croppedPictureComesBackUnderTheRequestCodeAndExtraTheFaceEditorReads() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File cacheDir = new File(host.getCacheDir(), "faces");
        File picked = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        new TakePhotoUtils(host, cacheDir.getPath()).startPhotoCrop(Uri.fromFile(picked), "face1.jpg");

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(69, started.requestCode);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, started.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        Uri resultUri = result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        File cropped = new File(cacheDir, "face1.jpg");
        assertEquals(cropped.getPath(), resultUri.getPath());
        assertTrue(cropped.length() > 0);
    }
}
