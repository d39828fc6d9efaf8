package cn.ralravik.activity.history_gps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截图: draws a screen, or the whole content of a scroll view, into a PNG in the app's cache
 * (external when there is one) for sharing, and returns the file's path; null if it could not be
 * written.
 */
public class ScreenShot {

    /**
     * The activity's window as it is shown.
     */
    public static String shoot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        return save(activity, draw(view, view.getWidth(), view.getHeight()));
    }

    /**
     * All of the scroll view's content, the part scrolled out of sight too, on the window's
     * background colour.
     */
    public static String shootScrollView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // The children's heights add up to the full content, which can be taller than the
            // scroll view's visible height.
            height += scrollView.getChildAt(i).getHeight();
        }
        return save(scrollView.getContext(), draw(scrollView, scrollView.getWidth(), height));
    }

    private static Bitmap draw(View view, int width, int height) {
        // createBitmap rejects a zero size, which a view has before layout, so each side is at
        // least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Black goes down first, so parts the view leaves transparent come out black in the PNG.
        canvas.drawColor(Color.BLACK);
        view.draw(canvas);
        return bitmap;
    }

    private static String save(Context context, Bitmap bitmap) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled whether the write succeeded or failed, so it cannot be used
            // once save returns.
            bitmap.recycle();
        }
    }
}
