/*
 * Keeps the watch-face settings being edited (text position, the items shown above and below the
 * time, text color and background image path) in one LiveData, loads them from a saved JSON string
 * on construction, and saves them back after copying the chosen image into a fixed folder. The
 * static tables hold the choices for each setting, and the lookup helpers convert between a stored
 * value, its list index and its display text. cBinFile turns the current settings into a .bin file
 * in that same folder: a short header alone for the default image, or a header followed by 240x240
 * pixels packed as 16-bit colors. The color helpers convert between ARGB ints and that 16-bit
 * layout.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.uitl.ByteUtil;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.App;
import cn.ralravik.util.FileUtil;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.Utils;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.entity.ClockDialTextColorBean;
import cn.dradanor.entity.ModifyWatchInfo;
import cn.dradanor.utils.V2FileUtil;
import cn.dradanor.utils.watchprocesshelper.GetAssertFiles;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class V2ModifyClockdialVM extends BaseBlueToothVM {

    //    文本颜色值R,G,B
    public static List<ClockDialTextColorBean> TEXT_COLORS = new ArrayList<>();

    public static List<ClockDialOtherData> TIME_POSITIONS = new ArrayList<>();
    public static List<ClockDialOtherData> ABOVE_TIMES = new ArrayList<>();
    public static List<ClockDialOtherData> BELOW_TIMES = new ArrayList<>();

    //    以下是初始化数据
    static {
        //        文本颜色
        TEXT_COLORS.add(new ClockDialTextColorBean(-1));
        TEXT_COLORS.add(new ClockDialTextColorBean(-16777206));
        TEXT_COLORS.add(new ClockDialTextColorBean(-860874));
        TEXT_COLORS.add(new ClockDialTextColorBean(-2085097));
        TEXT_COLORS.add(new ClockDialTextColorBean(-1536885));
        TEXT_COLORS.add(new ClockDialTextColorBean(-10249559));
        TEXT_COLORS.add(new ClockDialTextColorBean(-16442380));
        TEXT_COLORS.add(new ClockDialTextColorBean(-5510938));
        TEXT_COLORS.add(new ClockDialTextColorBean(-7865814));

        //        文字位置
        TIME_POSITIONS.add(new ClockDialOtherData(0, R.string.watch_face_position_above));
        TIME_POSITIONS.add(new ClockDialOtherData(1, R.string.watch_face_position_below));

        //        以下是表盘内容
        ABOVE_TIMES.add(new ClockDialOtherData(0, R.string.watch_face_none, "", 0));
        ABOVE_TIMES.add(new ClockDialOtherData(1, R.string.watch_face_date, "1/1", 0));
        ABOVE_TIMES.add(new ClockDialOtherData(2, R.string.watch_face_sleep, "00h00m", R.mipmap.watch_sleep));
        ABOVE_TIMES.add(new ClockDialOtherData(4, R.string.watch_face_heart, "000", R.mipmap.watch_heartrate));
        ABOVE_TIMES.add(new ClockDialOtherData(8, R.string.watch_face_step, "0", R.mipmap.watch_steps));

        BELOW_TIMES.add(new ClockDialOtherData(0, R.string.watch_face_none, ""));
        BELOW_TIMES.add(new ClockDialOtherData(1, R.string.watch_face_date, "1/1"));
        BELOW_TIMES.add(new ClockDialOtherData(2, R.string.watch_face_sleep, "00h00m", R.mipmap.watch_sleep));
        BELOW_TIMES.add(new ClockDialOtherData(4, R.string.watch_face_heart, "000", R.mipmap.watch_heartrate));
        BELOW_TIMES.add(new ClockDialOtherData(8, R.string.watch_face_step, "0", R.mipmap.watch_steps));
    }

    /**
     * The held object is changed in place and then passed to setValue again, which is what makes
     * observers see the change; it has a value once the constructor has run.
     */
    public MutableLiveData<ModifyWatchInfo> watchInfo = new MutableLiveData<>();
    Gson gson = new Gson();

    public String fileCachePath = FileUtil.getSDPath() + File.separator
            + "YFIT" + File.separator
            + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId + File.separator
            + "cache" + File.separator;

    public String watchPath = "watch2";
    /**
     * Holds the current background image and the generated .bin files; processDefaultFile and
     * processDefaultFileCache empty it before they place a new image.
     */
    public String modifyFileDefaultPath = V2ChoiceClockdialVM.filePathDefault + watchPath + File.separator;

    public V2ModifyClockdialVM(@NonNull Application application) {
        super(application);
        // Because this runs in the constructor, watchInfo is never empty when other methods read
        // it.
        jsonStr2Data(SharedPreferenceUtils.getInstance().getModifyWatchFaceInfo());//在构造函数就初始化表盘数据
    }

    /**
     * A null or empty string starts from a new ModifyWatchInfo with the first text color;
     * otherwise Gson parses the saved JSON, which throws on malformed text. In both branches a
     * missing image path is filled from a picture in modifyFileDefaultPath.
     */
    private void jsonStr2Data(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            ModifyWatchInfo infoNew = new ModifyWatchInfo();

            if (TextUtils.isEmpty(infoNew.getFilePath())) {
                File file = new File(modifyFileDefaultPath);
                // listFiles() returns null if the folder does not exist, in which case no picture
                // is set. With several pictures present, the last one listed wins.
                File[] pics = file.listFiles();
                for (File pic : pics != null ? pics : new File[0]) {
                    if (V2FileUtil.isPic(pic)) {
                        infoNew.setFilePath(pic.getAbsolutePath());
                    }
                }
                infoNew.setColor(TEXT_COLORS.get(0).getColor());
            }

            watchInfo.setValue(infoNew);
            return;
        }
        ModifyWatchInfo info = gson.fromJson(jsonStr, ModifyWatchInfo.class);

        // Unlike the empty-string branch, the saved color is kept here and only the path is filled
        // in.
        if (TextUtils.isEmpty(info.getFilePath())) {
            File file = new File(modifyFileDefaultPath);
            File[] pics = file.listFiles();
            for (File pic : pics != null ? pics : new File[0]) {
                if (V2FileUtil.isPic(pic)) {
                    info.setFilePath(pic.getAbsolutePath());
                }
            }
        }

        watchInfo.setValue(info);
    }



    /**
     * Saving happens in processDefaultFile.
     */
    public void bean2Json() {
        processDefaultFile();
    }


    /**
     * Returns the first entry whose value equals time_pos, or null when none matches; for example
     * 3 in ABOVE_TIMES gives null.
     */
    public static ClockDialOtherData beanofDatas(int time_pos, List<ClockDialOtherData> list) {
        for (ClockDialOtherData data : list) {
            if (time_pos == data.getValue()) {
                return data;
            }
        }
        return null;
    }

    /**
     * Each entry's string resource id is resolved in list order, so index i of the result matches
     * index i of the list.
     */
    public String[] datas2Strings(List<ClockDialOtherData> list) {
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = App.getInstance().getResources().getString(list.get(i).getShow());
        }
        return items;
    }

    /**
     * This is the inverse of indexOfDatas; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public int valueofDatas(int index, List<ClockDialOtherData> list) {
        return list.get(index).getValue();
    }

    /**
     * Falls back to index 0 when nothing matches: value 4 in ABOVE_TIMES gives 3, while value 3
     * gives 0.
     */
    public int indexOfDatas(int time_pos, List<ClockDialOtherData> list) {
        for (ClockDialOtherData data : list) {
            if (time_pos == data.getValue()) {
                return list.indexOf(data);
            }
        }
        return 0;
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept; for example 480x360 is
     * scaled by 0.5 and about 0.667 to 240x240.
     */
    private Bitmap changeBitmapSize(Bitmap bitmapOrg, int newWidth,
                                    int newHeight) {

        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        Log.e("width", "width:" + width);
        Log.e("height", "height:" + height);

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height,
                matrix, true);

        int w = newBitMap.getWidth();
        int h = newBitMap.getHeight();
        Log.e("newWidth", "newWidth" + w);
        Log.e("newHeight", "newHeight" + h);
        return newBitMap;
    }

    @Override
    public void OnDataReceived(Message msg) {

    }


    /**
     * Requires watchInfo to hold a non-null path. A chosen image is copied into the folder under a
     * new name; an image that is already the default is replaced by a fresh copy of the default.
     * The resulting path is then saved.
     */
    public void processDefaultFile() {
        String filePath = watchInfo.getValue().getFilePath();

        String newDefaultFile = "";
        if (!filePath.endsWith(fileDefaultName)) {
            File file = new File(modifyFileDefaultPath);
            // The listing is taken before the copy, so the loop below deletes only the older files
            // and the fresh copy survives.
            File[] files = file.listFiles();
            // The image is copied first; the files that were in the folder before are removed
            // afterwards.
            newDefaultFile = modifyFileDefaultPath + fileChoiceName+System.currentTimeMillis() + ".jpg";
            // Creates the folder if it is missing so the copy has a target; in that case the
            // listing above was null, and the check below allows for that.
            file.mkdirs();
            GetAssertFiles.copyFile(filePath, newDefaultFile);
            if (files != null && files.length > 0) {
                for (File f : files) {
                    // Clearing the old files matters because jsonStr2Data takes the last
                    // picture it finds there, so only one image may remain.
                    f.delete();
                }
            }
        } else {
            File file = new File(modifyFileDefaultPath);
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    f.delete();
                }
            }
            // The default image is taken from the watch2default folder under the same root as the
            // working folder.
            String path = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator
                    + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId
                    + File.separator + "watch2default" + File.separator + fileDefaultName;
            newDefaultFile = modifyFileDefaultPath + fileDefaultName;
            GetAssertFiles.copyFile(path, newDefaultFile);
        }
        // Persisting the JSON here is what lets the next construction restore this path through
        // jsonStr2Data.
        ModifyWatchInfo value = watchInfo.getValue();
        if (value != null) {
            value.setFilePath(newDefaultFile);
            SharedPreferenceUtils.getInstance().setModifyWatchFaceInfo(gson.toJson(value));
        }
    }

    /**
     * If flag is true, filePath is taken as it is, with no copy; otherwise the folder is cleared
     * and the default image is restored. Neither branch writes SharedPreferences.
     */
    public void  processDefaultFileCache(boolean flag, String filePath) {
        if (flag) {
            watchInfo.getValue().setFilePath(filePath);
            watchInfo.setValue(watchInfo.getValue());
        } else {
            File file = new File(modifyFileDefaultPath);
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    f.delete();
                }
            }
            String path = FileUtil.getSDPath() + File.separator + "YFIT" + File.separator
                    + V2ChoiceClockdialVM.WATCH_MAIN_PATH + File.separator + V2ChoiceClockdialVM.customId
                    + File.separator + "watch2default" + File.separator + fileDefaultName;
            GetAssertFiles.copyFile(path, modifyFileDefaultPath + fileDefaultName);
            watchInfo.getValue().setFilePath(modifyFileDefaultPath + fileDefaultName);
            watchInfo.setValue(watchInfo.getValue());
        }
    }


    /**
     * cBinFile compares the end of the image path with this name to tell the default image from a
     * chosen one.
     */
    public String fileDefaultName = "icon_dial_0_default.jpg";
    public String fileChoiceName = "choicepic";

    /**
     * For the default image, writes only a 6-byte header: byte 0 position, bytes 1 and 2 the items
     * above and below, bytes 3-4 the color from bgr565Value, byte 5 the image flag. Other images
     * go to the pixel version. On IOException the stack trace is printed and the path is still
     * returned.
     */
    public String cBinFile(ImageView iv) {
        ModifyWatchInfo info = watchInfo.getValue();
        Lg.d("cBinfile filepath =" + info.getFilePath());
        if (info.getFilePath().endsWith(fileDefaultName)) {
            byte[] bs = new byte[1 + 2 + 2 + 1];
            bs[0] = (byte) info.getTime_pos();
            bs[1] = (byte) info.getTime_up();
            bs[2] = (byte) info.getTime_down();
            int color565 = bgr565Value(info.getColor());
            System.arraycopy(ByteUtil.int2bytes2(color565), 0, bs, 3, 2);
            if (info.getFilePath().endsWith(fileDefaultName)) {
                bs[3 + 2] = 0;
            } else {
                bs[3 + 2] = 2;
            }
            File file = new File(modifyFileDefaultPath, "bin" + System.currentTimeMillis() + ".bin");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    writeBytesToFile(bs, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return file.getAbsolutePath();
        }
        return cBinFile();
    }

    /**
     * Builds a 10-byte header plus 240*240*2 = 115200 pixel bytes, 115210 in all. The first six
     * bytes follow the default layout, except that the stored color goes through int2bytes2
     * directly; width and height (240) fill bytes 6-7 and 8-9. Returns null when the image cannot
     * be decoded.
     */
    private String cBinFile() {

        Bitmap bitmap = resizeImage(watchInfo.getValue().getFilePath(), 240, 240);
        // No picture at the path: no file, and the transfer reports the failure.
        if (bitmap == null) return null;
        Log.d("zhou", "width=" + bitmap.getWidth() + " height =" + bitmap.getHeight());
        // resizeImage only subsamples, so the decoded size can still differ from 240x240;
        // getPixels below needs the full 240x240 region inside the bitmap.
        if (bitmap.getWidth() != 240 || bitmap.getHeight() != 240) {
            bitmap = changeBitmapSize(bitmap, 240, 240);
        }

        int[] pixels = new int[240 * 240];
        // A stride of 240 fills the array row by row, one int per pixel.
        bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);

        int headNum = 1 + 2 + 2 + 2 + 2 + 1;
        byte[] bs = new byte[headNum + 240 * 240 * 2];

        ModifyWatchInfo info = watchInfo.getValue();
        bs[0] = (byte) (info.getTime_pos());
        bs[1] = (byte) (info.getTime_up());
        bs[2] = (byte) (info.getTime_down());
        System.arraycopy(ByteUtil.int2bytes2(info.getColor()), 0, bs, 3, 2);
        if (info.getFilePath().endsWith(fileDefaultName)) {
            bs[3 + 2] = 0;
        } else {
            bs[3 + 2] = 2;
        }

        System.arraycopy(ByteUtil.int2bytes2(240), 0, bs, 3 + 3, 2);
        System.arraycopy(ByteUtil.int2bytes2(240), 0, bs, 3 + 3 + 2, 2);

        int len = headNum;
        // Each pixel becomes two bytes, high byte first, written straight after the header; len
        // grows by 2 per pixel and ends at 115210.
        for (int i = 0; i < pixels.length; i++) {
            int p = RGB888ToRGB565(pixels[i]);
            Log.d("zhou", "i=" + i + "pixels[i]=" + Integer.toHexString(pixels[i]) + "p=" + Integer.toHexString(p) + "bytes =" + Arrays.toString(int2byte2(p)));
            System.arraycopy(int2byte2(p), 0, bs, len, 2);
            len += 2;
        }

        File file = new File(modifyFileDefaultPath, "bin" + System.currentTimeMillis() + ".bin");
        if (!file.exists()) {
            try {
                file.createNewFile();
                writeBytesToFile(bs, file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file.getAbsolutePath();
    }

    /**
     * Copies in 1024-byte chunks; an existing file is overwritten.
     */
    public static void writeBytesToFile(byte[] bytes, File file) throws IOException {
        FileOutputStream fileOuputStream = new FileOutputStream(file);
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        byte[] temp = new byte[1024];
        int size = 0;
        while ((size = in.read(temp)) != -1) {
            fileOuputStream.write(temp, 0, size);
        }
        in.close();
        fileOuputStream.close();
    }


    /**
     * Null input is ignored. The device sends color in the 16-bit layout, so it is expanded back
     * to ARGB before being stored.
     */
    public void cmd2WatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 clockDialCurrentData2) {
        if (clockDialCurrentData2 == null) return;
        watchInfo.getValue().setTime_pos(clockDialCurrentData2.getTime_pos());
        watchInfo.getValue().setTime_down(clockDialCurrentData2.getTime_down());
        watchInfo.getValue().setTime_up(clockDialCurrentData2.getTime_up());
        watchInfo.getValue().setColor(colorWithBGR565Value(clockDialCurrentData2.getColor()));
        watchInfo.setValue(watchInfo.getValue());
    }


    /**
     * The first decode only fills outWidth and outHeight, which calculateInSampleSize uses to pick
     * a sampling factor; the second decode loads the sampled pixels as RGB_565. decodeFile returns
     * null if the file cannot be decoded.
     */
    public static Bitmap resizeImage(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        int outWidth = width;
        int outHeight = height;
        options.inSampleSize = Utils.calculateInSampleSize(options, outWidth, outHeight);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }


    /**
     * Scales each axis on its own, like changeBitmapSize, then copies the result into an immutable
     * RGB_565 bitmap.
     */
    public static Bitmap resizeImage(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // Converts the scaled result to RGB_565.
        bitmap1 = bitmap1.copy(Bitmap.Config.RGB_565, false);
        return bitmap1;
    }

    /**
     * Takes the top 5 red bits into bits 0-4, the top 6 green bits into bits 5-10 and the top 5
     * blue bits into bits 11-15; for example 0xFFFF0000 gives 0x001F. Alpha is dropped.
     */
    public static int RGB888ToRGB565(int color) {
        return ((color >> 19) & 0x1f) | (((color >> 10) & 0x3f) << 5) | (((color >> 3) & 0x1f) << 11);

    }

    /**
     * Produces the same bit layout as RGB888ToRGB565, with blue in the high bits and red in the
     * low bits; for example 0xFFFF0000 gives 0x001F.
     */
    public static int bgr565Value(int color) {
        return ((color & 0xff) & 0xf8) << 8
                |
                (((color >> 8) & 0xff) & 0xfc) << 3
                |
                ((((color >> 16) & 0xff) & 0xf8) >> 3);
    }

    /**
     * Spreads each field back over 0-255, so the round trip loses low bits: red 128 packs to 16,
     * and 16*255/31 gives 131.
     */
    public static int colorWithBGR565Value(int value) {
        // 00000000 00011111 red
        // 00000111 11100000 green
        // 11111000 00000000 blue

        return Color.argb(255, ((value >> 0) & 0x1f) * 255 / 31, (((value >> 5) & 0x3f)) * 255 / 63,
                (((value >> 11) & 0x1f)) * 255 / 31);
    }


    /**
     * High byte first, so 0x1234 becomes {0x12, 0x34}; bits above the lowest 16 are dropped.
     */
    public static byte[] int2byte2(int res) {
        byte[] targets = new byte[2];

        targets[1] = (byte) (res & 0xff);// 最低位
        targets[0] = (byte) ((res >> 8) & 0xff);// 次低位

        return targets;
    }
}
