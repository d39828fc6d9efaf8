/*
 * Shows a bottom sheet that gets a picture from the camera or the gallery and hands the resulting
 * file to the hosting activity. show() adds the fragment to the activity's decor view on a named
 * back stack, and close() pops it again. A tap starts a camera or gallery activity for a result.
 * onActivityResult then either sends the image to the system crop activity, whose output is masked
 * into a circle, or copies and downscales it on an AsyncTask. Both paths end in callbackActivity.
 * cameraImg, cropImg and needCrop carry state between the outgoing intent and its result, so the
 * same fragment instance must receive that result.
 */
package cn.ralravik.activity.account;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralravik.util.StorageUtils;
import cn.dortafen.sport.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class GetImageFragment extends Fragment implements View.OnClickListener {

    /**
     * Back stack entry name shared by show() and close(), so close() pops exactly the transaction
     * that show() pushed.
     */
    private static final String BACK_STACK_NAME = "GetImgFragment";
    /**
     * Request codes that onActivityResult switches on to tell which started activity has returned.
     */
    private static final int CODE_CAMERA = 11/*拍照完毕*/, CODE_SELECT = 12/*从图库选择照片完毕*/, CODE_CROP = 13/*裁剪完毕*/;
    private View container/*子弹窗*/;
    /**
     * Read from the arguments in onCreateView; decides whether a picked or captured image goes to
     * the crop activity or straight to the copy task.
     */
    private boolean needCrop = false/*是否需要裁剪图片*/;
    /**
     * Set just before the camera or crop intent starts and read back in onActivityResult, since
     * the result intent carries no data once EXTRA_OUTPUT is given.
     */
    private File cameraImg/*拍照后的照片地址*/, cropImg/*裁剪后的照片地址*/;
    /**
     * Kept so onDestroyView can cancel a copy that is still running.
     */
    private GetImgAsyncTask mGetImgAsyncTask;
    private ProgressBar mProgressBar/*复制图片时转圈*/;
    private int TAKE_PHOTO_REQUEST_CODE = 1111;


    /**
     * Implemented by the host activity to receive the final image file; without it
     * callbackActivity delivers nothing.
     */
    public interface GetImgInterface {
        void onGetImg(File file);
    }

    /**
     * Called on the host activity right before onGetImg, through a cast inside callbackActivity.
     */
    public interface OnIconChangedListener {
        void IconChanged();
    }

    /**
     * @param activity
     * @param needCrop 是否对图片进行裁剪
     */
    public static void show(Activity activity, boolean needCrop, int cancleTextColor) {
        //通过R文件在activity的窗口中获取fregment的容器
        activity.getWindow().getDecorView().setId(R.id.decor_view);
        // The flag and the cancel-text colour travel as fragment arguments and are read back in
        // onCreateView.
        Bundle bundle = new Bundle();
        bundle.putBoolean("needCrop", needCrop);
        bundle.putInt("cancleTextColor", cancleTextColor);
        // The four animators are enter, exit, pop-enter and pop-exit, so popping the back stack
        // slides the sheet back down.
        activity.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.from_the_bottom_up, R.animator.from_top_to_bottom, R.animator.from_the_bottom_up, R.animator.from_top_to_bottom)//动画
                .add(R.id.decor_view, Fragment.instantiate(activity, GetImageFragment.class.getName(), bundle))//将fragment添加到activity的界面显示中
                .addToBackStack(BACK_STACK_NAME)//返回栈
                .commit();
    }

    private void close() {
        // POP_BACK_STACK_INCLUSIVE also removes the entry named BACK_STACK_NAME, so the fragment
        // and anything added after it are removed.
        getFragmentManager().popBackStack(BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every button and the root view share this fragment as click listener, and onClick tells
        // them apart by id.
        View view = inflater.inflate(R.layout.fragment_get_img, container, false);
        view.findViewById(R.id.camera_img).setOnClickListener(this);
        view.findViewById(R.id.select_img).setOnClickListener(this);
        mProgressBar = view.findViewById(R.id.progress);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        view.findViewById(R.id.root_view).setOnClickListener(this);
        // This inner panel is the view that the slide animations move, not the full-screen root.
        this.container = view.findViewById(com.xuexiang.xui.R.id.container);
        // With no arguments the defaults hold: no crop, and the cancel text keeps its layout
        // colour.
        if (getArguments() != null) {
            needCrop = getArguments().getBoolean("needCrop");
            int cancleTextColor = getArguments().getInt("cancleTextColor");
            cancel.setTextColor(cancleTextColor);
        }
        //自身向上移动的动画
        ObjectAnimator.ofFloat(this.container, "translationY", 200, 0).setDuration(500).start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //自身由上向下移动的动画
        ObjectAnimator.ofFloat(this.container, "translationY", 0, this.container.getHeight()).setDuration(500).start();
        // cancel(true) may interrupt the worker; doInBackground also checks isCancelled on each
        // read, and onCancelled then runs instead of onPostExecute.
        if (mGetImgAsyncTask != null) {
            mGetImgAsyncTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.camera_img) {
            // The probe opens and releases the camera; if open or parameter access throws, a toast
            // is shown and no intent starts.
            if (!isCameraAvailable()) {
                Log.e("qob", "isCameraAvailable " + isCameraAvailable());
                Toast.makeText(getActivity(), R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
                return;
            }
            //拍照
            try {
                // A timestamped name in external storage root; the empty file is created before
                // capture so a content Uri can point at it.
                cameraImg = new File(Environment.getExternalStorageDirectory(), "temp" + System.currentTimeMillis() + ".jpg");
                if (cameraImg.exists()) {
                    cameraImg.delete();
                }
                cameraImg.createNewFile();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //解决7.0拍照闪退问题
                    doTakePhotoIn7();
                } else {
                    //指定图像存放位置，指定后，在onActivityResult里得到的Data将为null
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImg));
                    startActivityForResult(intent, CODE_CAMERA);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.CELINK_CAMERA, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.select_img) {
            //相册
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // setType follows the constructor, so the intent keeps the action but its data Uri is
            // cleared and only the MIME type remains.
            intent.setType("image/*");
            startActivityForResult(intent, CODE_SELECT);
        } else if (v.getId() == R.id.root_view) {//点击空白关闭
            close();
        } else if (v.getId() == R.id.cancel) {//取消
            close();
        }
    }


    private void doTakePhotoIn7() {
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // one of its configured paths, or getUriForFile throws. Here that is caught in onClick.
        Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.ydzncd.yuefitpro.ydFileProvider", cameraImg);
        Log.e("doTakePhotoIn7", "contentUri: " + contentUri + " cameraImg " + cameraImg.getAbsolutePath());
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Grants the camera app read and write access to the content Uri so it can fill in
        // cameraImg.
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        startActivityForResult(captureIntent, CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("qob", "onActivityResult: " + requestCode + " ; " + resultCode + " ; " + data + " " + Activity.RESULT_OK);
        //取消
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Any result other than RESULT_OK, including a cancelled camera or crop, has already
        // returned above with no change.
        switch (requestCode) {
            case CODE_CAMERA:
            case CODE_SELECT:
                //获取照片的路径
                Uri imgUri = null;
                // For the camera the image is already in cameraImg, so its Uri is rebuilt the same
                // way doTakePhotoIn7 or onClick built it.
                if (requestCode == CODE_CAMERA) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri
                        imgUri = FileProvider.getUriForFile(getActivity(), "com.ydzncd.yuefitpro.ydFileProvider", cameraImg);
                    } else {
                        imgUri = Uri.fromFile(cameraImg);
                    }
                } else if (requestCode == CODE_SELECT) {
                    // The picked content Uri is turned into a file path by GetImagePath. From API
                    // 24 it is rewrapped as a FileProvider Uri; before that the original Uri is
                    // used. If data is null, imgUri stays null.
                    if (data != null) {
                        //处理相册发送的Uri
                        File imgUriFile = new File(GetImagePath.getPath(getActivity(), data.getData()));
                        Log.e("qob", "imgUri  imgUriFile " + imgUriFile.getAbsolutePath());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imgUri = FileProvider.getUriForFile(getActivity(), "com.ydzncd.yuefitpro.ydFileProvider", imgUriFile);
                        } else {
                            imgUri = data.getData();
                        }
                    }
                }
                //需要裁剪
                if (needCrop) {
                    // The crop intent may have no handling activity or the Uri may be rejected;
                    // the exception is only logged and the sheet stays open.
                    try {
                        cropImgUri(imgUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("qob", "捕获 cropImgUri 异常");
                    }
                } else {
                    //不需要裁剪，直接拷贝
                    mGetImgAsyncTask = new GetImgAsyncTask();
                    mGetImgAsyncTask.execute(imgUri);
                }
                break;
            // The crop activity has written into cropImg, chosen in cropImgUri, which is rounded
            // in place and then delivered.
            case CODE_CROP:
                //图片裁剪完毕
                File croppedImageFile = cropImg;
                //圆头像
                roundImg(croppedImageFile);
                callbackActivity(croppedImageFile);
                break;
        }
    }


    /**
     * Creates a fresh empty output file, then asks the system crop activity for a square 200 by
     * 200 JPEG written to it.
     */
    private void cropImgUri(final Uri uri) {
        Log.e("qob", "cropImgUri " + uri);
        // Same timestamped naming as cameraImg. A failing createNewFile is only logged, and the
        // intent still starts.
        cropImg = new File(Environment.getExternalStorageDirectory(), "temp" + System.currentTimeMillis() + ".jpg");
        if (cropImg.exists()) {
            cropImg.delete();
        }
        try {
            cropImg.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        //设置数据
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 fix a square frame, so roundImg's circle fills the whole crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        // return-data false makes the crop activity write to EXTRA_OUTPUT instead of returning a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropImg));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_CROP);
    }

    /**
     * 头像圆形化处理
     *
     * @param photo
     */
    private File roundImg(File photo) {
        // If the file cannot be decoded, for example because the crop wrote nothing, the file is
        // returned unchanged.
        Bitmap output = BitmapFactory.decodeFile(photo.toString());
        if (output == null) {
            return photo;
        }
        int w = output.getWidth();
        int h = output.getHeight();
        // ARGB_8888 has an alpha channel, so the area outside the circle stays transparent.
        Bitmap circleBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff434343);
        canvas.drawARGB(0, 0, 0, 0);
        // Radius is the mean of half width and half height: for the 200 by 200 crop it is
        // (200+200)/4 = 100, a circle touching all four edges.
        canvas.drawCircle(w / 2, h / 2, (w + h) / 4, paint);
        // SRC_IN keeps the photo's pixels only where the grey circle was drawn, so the grey itself
        // never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(output, 0, 0, paint);
        // PNG keeps the transparency; the result overwrites the same file, whose name still ends
        // in .jpg.
        bitmap2File(circleBitmap, photo, Bitmap.CompressFormat.PNG);
        return photo;
    }

    @NonNull
    private File newFile() {
        // Sixteen random uppercase letters under the cache "img" directory from StorageUtils make
        // a name unlikely to repeat.
        return new File(StorageUtils.getCacheDir("img"), getRandom16() + ".jpg");
    }

    /**
     * @param bitmap
     * @param file
     * @param format
     */
    public static File bitmap2File(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        // Writes the bitmap to the file and returns that file; IO errors are only printed, so the
        // returned file may be empty or partial.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // For non-PNG formats, quality drops by 2 from 100 until the output is at most 50 KB.
            // An image of 80 KB at q=100 and 48 KB at q=98 is written at 98.
            if (format != Bitmap.CompressFormat.PNG) {
                int q = 100;
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // If no quality fits, the last pass is q=2, then q becomes 0 and the loop ends, so
                // the q=2 bytes left in os are written.
                while (q > 0) {
                    os.reset();
                    bitmap.compress(format, q, os);
                    if (os.size() > 50 * 1024) {
                        q = q - 2;
                    } else {
                        break;
                    }
                }
                System.out.println("q= " + q);
                fos.write(os.toByteArray());
            } else {
                // PNG is lossless, so the quality value has no effect and the output goes straight
                // to the file.
                bitmap.compress(format, 100, fos);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * Copies the chosen image into the app cache and downscales it off the UI thread, showing the
     * progress bar meanwhile.
     */
    private class GetImgAsyncTask extends AsyncTask<Uri, Integer, File> {
        @Override
        protected void onPreExecute() {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected File doInBackground(Uri... params) {
            // Only the first Uri is used; a null Uri from an empty gallery result fails in
            // openInputStream and ends as null.
            Uri uri = params[0];
            InputStream inputStream = null;
            try {
                // Without mounted external storage, or if the cache folder cannot be made, it
                // returns null, and callbackActivity then does nothing.
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    return null;
                }
                File outFile = newFile();
                if (!outFile.getParentFile().exists()) {
                    if (!outFile.getParentFile().mkdirs()) {
                        return null;
                    }
                }

                //复制图片
                inputStream = getActivity().getContentResolver().openInputStream(uri);
                // The whole image is buffered in memory because it has to be decoded twice, once
                // for bounds and once for pixels.
                ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    // Checked after each 1 KB read so that onDestroyView's cancel stops the copy
                    // early.
                    if (isCancelled()) {
                        System.out.println("已取消：" + outSteam.toByteArray().length);
                        return null;
                    }
                    outSteam.write(buffer, 0, len);
                }
                byte[] data = outSteam.toByteArray();
                //获取位图的宽和高
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
                // allocated.
                options.inJustDecodeBounds = true;
                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int h = options.outHeight;
                int w = options.outWidth;
                //设置所期望的最大值，宽或者高
                final int MAX_PIXEl = 800;
                // For 4000 by 3000: 3000/800 = 3 and 4000/800 = 5, so 5 is used. The decoder
                // rounds down to a power of two, giving 4 and a 1000 by 750 result. Below 800 on
                // both sides the value is 0, which the decoder treats as 1.
                int maxTmp = Math.max(h / MAX_PIXEl, w / MAX_PIXEl);
                //设置缩放比例
                options.inSampleSize = maxTmp;
                // Reset so that the second decode produces real pixels at the reduced size.
                options.inJustDecodeBounds = false;
                bm = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                System.out.println(h + ";" + w);
                System.out.println(bm.getHeight() + ";" + bm.getWidth());
                // JPEG takes the quality-reduction path in bitmap2File, keeping the stored file
                // near 50 KB or below.
                bitmap2File(bm, outFile, Bitmap.CompressFormat.JPEG);
                return outFile;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            // Runs on the UI thread; a null file hides the spinner but leaves the sheet open.
            mProgressBar.setVisibility(View.GONE);
            callbackActivity(file);
        }

        /**
         * Runs in place of onPostExecute after cancel, so no callback reaches the activity.
         */
        @Override
        protected void onCancelled(File file) {
            super.onCancelled(file);
            System.out.println("中断~~");
        }
    }


    private void callbackActivity(File file) {
        // Delivery needs a GetImgInterface host and a non-null file; the sheet closes only after
        // the callbacks run.
        if (getActivity() instanceof GetImgInterface && file != null) {
            ((OnIconChangedListener) getActivity()).IconChanged();
            ((GetImgInterface) getActivity()).onGetImg(file);
            close();
        }
    }

    /**
     * 获取随机字符串
     *
     * @return
     */
    private String getRandom16() {
        // Each of the 16 characters comes from randomRange(65, 90), an uppercase letter A to Z.
        StringBuilder randString = new StringBuilder();
        for (int i = 0; i < 16; i++)
            randString.append((char) randomRange(65, 90));
        return randString.toString();
    }

    /**
     * 从min 到max 之间
     *
     * @param min
     * @param max
     * @return
     */
    public static int randomRange(int min, int max) {
        Random ran = new Random();
        // Both ends are inclusive: for 65 and 90, nextInt(26) yields 0 to 25, shifted to 65 to 90.
        int ranResult = ran.nextInt(max + 1 - min) + min;
        return ranResult;
    }

    public boolean isCameraAvailable() {
        Camera camera = null;
        boolean available;
        try {
            // Opens the first back-facing camera and writes its parameters back; any exception,
            // such as no camera or no permission, counts as unavailable.
            camera = Camera.open();
            Camera.Parameters param = camera.getParameters();
            camera.setParameters(param);
            available = true;
        } catch (Exception e) {
            e.printStackTrace();
            available = false;
        }
        // Released in both cases so the camera app started afterwards can open the device.
        if (camera != null) {
            camera.release();
        }
        return available;
    }
}
