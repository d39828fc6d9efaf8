/*
 * Lets the user get a picture from the camera or the gallery and then crop it square with UCrop.
 * open first checks CAMERA and WRITE_EXTERNAL_STORAGE; on API 23 and up it requests them and
 * returns false when either is missing, otherwise it shows a bottom sheet whose first button
 * launches the camera and whose second launches the gallery. The permission request and both
 * launches report back to the hosting activity under this class's request codes. The camera writes
 * to a file whose Uri is kept in photoUri for getPhotoUri, and startPhotoCrop takes any image Uri
 * and writes the crop into the cache directory.
 */
package cn.dradanor.utils.watchprocesshelper;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

import cn.dortafen.sport.R;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class TakePhotoUtils {
    AppCompatActivity activity;
    String cacheDir;
    public TakePhotoUtils(AppCompatActivity activity, String cacheDir) {
        this.activity = activity;
        this.cacheDir = cacheDir;
    }

    /**
     * Sent with the permission request; the outcome arrives in the activity's
     * onRequestPermissionsResult under this code.
     */
    public static final int REQUEST_CAMERA_FILE_PERMISSION_CODE = 10023;

    public final static int REQUEST_CAMERA_CODE = 1021;// 相机请求码
    public final static int REQUEST_LIST_CODE = 1022;// 相册请求码
    public final static String FILE_START = "selpic_";// 裁剪图片文件名开头

    /**
     * True only when both permissions are granted; one missing permission fails the whole check.
     */
    private boolean checkPermission() {

        boolean cameraPermission = false;
        boolean writhExtran = false;

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        } else {
            cameraPermission = true;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        } else {
            writhExtran = true;
        }

        return cameraPermission && writhExtran;

    }

    //2. 获取缓存目录
    private String getExternalCacheDir() {
        return cacheDir;
    }

    Uri photoUri;
    //1. 申请照相机权限
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermissions() {
        // The request is asynchronous: open has already returned false, so the menu appears only
        // on a later call to open after the user grants.
        activity.requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_FILE_PERMISSION_CODE);
        // 申请权限，然后在activity的回调方法中调用拍照
    }

    // 拍照
    private void tackPhoto() {
        // 步骤一：创建存储照片的文件
        String cacheDirStr = getExternalCacheDir();
        // Fixed file name, so each capture replaces the previous photo in the cache directory.
        File file = new File(cacheDirStr, "test.jpg");

        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        // 步骤二：创建跳转至照相机的Intent对象
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 通过FileProvider创建一个content类型的Uri（android 7.0需要这样的方法跨应用访问）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for the app and the file must lie
            // in a path it exposes, or getUriForFile throws IllegalArgumentException.
            photoUri = FileProvider.getUriForFile(activity, "com.ydzncd.yuefitpro.ydFileProvider", file);

        } else {
            photoUri = Uri.fromFile(file);
        }
        // 步骤三：将拍照结果保存至photoUri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // 步骤四：启动照相机
        activity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    private void takePic() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");// 相片类型
        activity.startActivityForResult(intent, REQUEST_LIST_CODE);
    }

    //3. 检查权限
    public boolean checkPermissions() {
        boolean hasPermission = true;

        // Below API 23 permissions are granted at install time, so the runtime check is skipped
        // and true is returned.
        if ( Build.VERSION.SDK_INT  >= 23 ) {
            if (!checkPermission()) {
                hasPermission = false;
                requestPermissions();

            }
        }
        return  hasPermission;

    }

    /**
     * Null until tackPhoto has run; afterwards it points at the test.jpg capture target.
     */
    public Uri getPhotoUri() {
        return photoUri;
    }

    //4. 弹出底部更换头像菜单
    public static void bottomMenuDialog(final AppCompatActivity activity, final String []menuItemText, final OnMenuItemClickListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.DialogSlideAnim);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.fragment_get_img1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.findViewById(R.id.camera_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets empty text and the row position: 0 for the camera row, 1 for
                // the album row; cancel and touches outside close the dialog without calling it.
                listener.onClick("", 0);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.select_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick("", 1);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //5. 执行拍照开始
    public boolean open() {

        if ( !checkPermissions()) {
            return false;
        }

        TakePhotoUtils.bottomMenuDialog(activity, new String[]{activity.getString(R.string.CE_TakePhoto), activity.getString(R.string.CE_SelectPhotoFromAlbum)}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (index == 0) {
                    tackPhoto();
                } else {
                    takePic();
                }
            }
        });
        return  true;
    }

    public void startPhotoCrop(Uri uri, String fileName) {

        File fileFolder = new File(getExternalCacheDir());
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        UCrop.Options options = new UCrop.Options();
        // The crop is written to cacheDir/fileName through a file Uri; the source uri may be the
        // content Uri returned by the camera or the gallery.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalCacheDir(), fileName)));
        float ratio = 1.0f;
        // Equal width and height lock the crop box to a square.
        uCrop.withAspectRatio(ratio, ratio);

        options.setAllowedGestures(
                UCropActivity.ALL,
                UCropActivity.NONE,
                UCropActivity.ALL);

        options.setToolbarTitle(activity.getString(R.string.prompt));
        options.setCropGridStrokeWidth(2);
        options.setCropFrameStrokeWidth(2);
        options.setMaxScaleMultiplier(3);
        options.setHideBottomControls(true);
        options.setShowCropGrid(false);
        // Limits the size of the bitmap decoded from the source Uri, keeping memory bounded for
        // large photos.
        options.setMaxBitmapSize(800);
        options.setShowCropFrame(true);

        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        options.setCropGridColor(0xFFFFFF00);
        options.setCropFrameColor(0xFFFFFF00);


        uCrop.withOptions(options);
        // Starts UCropActivity for result from the activity; the cropped image is reported back to
        // its onActivityResult.
        uCrop.start(activity);

    }

}
