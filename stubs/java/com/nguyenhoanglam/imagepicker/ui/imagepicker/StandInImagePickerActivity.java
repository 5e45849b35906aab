// Stand-in for ImagePicker's picker screen: lists the image files under the device's Pictures and
// DCIM folders and the app's external files folder. A tap returns that image; back cancels.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StandInImagePickerActivity extends Activity {

    static final String EXTRA_TITLE = "com.nguyenhoanglam.imagepicker.title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        List<String> paths = new ArrayList<>();
        // The library's picker reads images through MediaStore. This stub instead walks these
        // three folders on disk, so any image outside them is never listed.
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);
        addImages(getExternalFilesDir(null), paths);

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Image> images = new ArrayList<>();
            images.add(new Image(paths.get(position)));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, images));
            finish();
        });
        setContentView(list);
    }

    /**
     * Adds the image files under dir, subfolders included. Folders that cannot be read are
     * skipped.
     */
    private static void addImages(File dir, List<String> paths) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                addImages(file, paths);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }
}
