/*
 * Lists the pictures in a three-column grid. The list is built again on every onResume, so photos
 * taken while the screen was away show up on return. loadPhotos sorts the folder's entries by
 * name, descending, and keeps only the .jpg files.
 */
package cn.dradanor.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import cn.ralravik.util.FileUtil;
import cn.dradanor.entity.ImageViewInfo;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.RecyclerViewGridAdapter;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityPhotoBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 相册: the pictures the watch's remote shutter took, newest first, from the folder CameraActivity
 * saves into (FileUtil.getFileCache).
 */
public class V2PhotoActivity extends BaseActivity<NoViewModel, V2ActivityPhotoBinding> {

    private RecyclerViewGridAdapter adapter;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(binding.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_photo);
        setTitle(R.string.photo_title);
        initImmersionBar();
        // Three pictures per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RecyclerViewGridAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first fill as well.
        adapter.refresh(loadPhotos());
    }

    private List<ImageViewInfo> loadPhotos() {
        List<ImageViewInfo> photos = new ArrayList<>();
        File[] files = FileUtil.getFileCache(this).listFiles();
        // listFiles gives null when the folder is missing or cannot be read; the grid then shows
        // nothing.
        if (files == null) {
            return photos;
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        // Names are IMG_yyyyMMdd_HHmmss.jpg, so reverse name order is newest first.
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b to a gives descending order. For example, a name ending 120000.jpg
                // sorts ahead of one ending 115959.jpg from the same day.
                return b.getName().compareTo(a.getName());
            }
        });
        for (File file : list) {
            // Folders and other file types are skipped. endsWith is case-sensitive, so a name
            // ending .JPG is skipped too.
            if (file.isFile() && file.getName().endsWith(".jpg")) {
                photos.add(new ImageViewInfo(file.getAbsolutePath()));
            }
        }
        return photos;
    }
}
