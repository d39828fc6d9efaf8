package cn.ralravik.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import java.io.File;

/**
 * Dialog 对话框工具类
 *
 */

public class DialogUtil {

    /**
     * 生成简单对话框
     *
     * @param activity 父Activity
     * @param title    标题
     * @param msg      信息内容
     * @param listener 监听每个按钮
     * @param strings  按钮内容数组；且顺序为 0.确定，1.（可选）取消，2.（可选）中立
     */
    public static AlertDialog builderSimpleDialog(
            Activity activity, String title, String msg,
            DialogInterface.OnClickListener listener, String... strings) {

        //生成提醒对话框
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        //设置对话框标题
        if (title != null) {
            dialogBuilder.setTitle(title);
        }
        //设置对话框内容
        if (msg != null) {
            dialogBuilder.setMessage(msg);
        }

        // The cases fall through on purpose. Three strings set neutral, negative and positive, two
        // set negative and positive, and one sets positive. Any other count, including more than
        // three, adds no buttons.
        switch (strings.length) {
            default: //若是 0 种按钮
                break;
            case 3: //若是 1+2 或 1+3 种按钮
                // A null entry skips only that button, so a position can be left empty while the
                // others still apply.
                if (strings[2] != null) {
                    dialogBuilder.setNeutralButton(strings[2], listener);
                }
            case 2: //若是 1+1（不可能出现）、1+2、1+3 种按钮
                if (strings[1] != null) {
                    dialogBuilder.setNegativeButton(strings[1], listener);
                }
            case 1: //若是1 种按钮
                if (strings[0] != null) {
                    // All buttons share one listener, which tells them apart by its which argument
                    // (BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL).
                    dialogBuilder.setPositiveButton(strings[0], listener);
                }
        }

        //生成一个 AlertDialog 对话框
        return dialogBuilder.create();
    }

    /**
     * 生成简单对话框
     *
     * @param activity  父Activity
     * @param titleId   标题是否？from strings.xml
     * @param msgId     信息内容是否？from strings.xml
     * @param listener  监听每个按钮
     * @param btStrIds 按钮内容数组；且顺序为 0.确定，1.（可选）取消，2.（可选）中立
     */
    public static AlertDialog builderSimpleDialog(
            Activity activity, int titleId, int msgId,
            DialogInterface.OnClickListener listener, int... btStrIds) {

        //调用处理 resId 的五参数的 builderSimpleDialog()
        String title = resId2String(activity, titleId);
        // An id of 0 becomes null, so a title, message or button given as 0 is left out.
        String msg = resId2String(activity, msgId);
        String[] btStrings = resIds2Strings(activity, btStrIds);

        return builderSimpleDialog(activity, title, msg, listener, btStrings);
    }

    /**
     * 处理 int resId 转 String text
     *
     * @param context  上下文
     * @param resId    strings.xml 的位置
     */
    public static String resId2String(Context context, int resId) {

        // 0 means "no resource" and is never looked up.
        return resId == 0 ? null : context.getString(resId);
    }

    /**
     * 处理 int resId[] 转 String text[]
     *
     * @param activity 父Activity
     * @param resIds   strings.xml 的位置数组
     */
    public static String[] resIds2Strings(Activity activity, int[] resIds) {
        // Same length and order as resIds, so button positions stay aligned.
        String[] btStrings = new String[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            btStrings[i] = resId2String(activity, resIds[i]);
        }
        return btStrings;
    }

    /**
     * 弹出一个对话框picturePath 的图片
     *
     * @param activity    父Activity
     * @param picturePath 图片路径
     */
    public static void showImageViewDialog(Activity activity, String picturePath) {
        // decodeFile returns null if the file is missing or not an image; the dialog then shows an
        // empty grey view.
        showImageViewDialog(activity, BitmapFactory.decodeFile(picturePath));
    }

    /**
     * 弹出一个对话框picturePath 的图片
     *
     * @param activity 父Activity
     * @param picture  图片文件
     */
    public static void showImageViewDialog(Activity activity, File picture) {
        showImageViewDialog(activity, picture.getAbsolutePath());
    }

    /**
     * 弹出一个对话框picturePath 的图片
     *
     * @param activity 父Activity
     * @param bitmap   图片对象
     */
    public static void showImageViewDialog(Activity activity, Bitmap bitmap) {
        //布局代码容易管理，相当于 inflate
        ImageView imageView = new ImageView(activity);
        // The grey background keeps the image area visible even when the bitmap is transparent or
        // null.
        imageView.setBackgroundColor(Color.GRAY);
        imageView.setImageBitmap(bitmap);

        // The title is only the current time text from TimeUtil.
        new AlertDialog.Builder(activity)
                .setTitle(TimeUtil.getNowString()) //可随意写
                .setView(imageView)
                .create()
                .show();
    }
}
