// Stand-in for ImagePicker (com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker): start()
// opens StandInImagePickerActivity for result with request code 100. The picked image comes back
// in the "ImagePickerImages" extra as an ArrayList<Image>. Folder mode, multiple mode and the
// camera are not offered: one image is picked from a single list.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class ImagePicker {

    public static final int REQUEST_CODE = 100;
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    private final Activity activity;
    private final Fragment fragment;
    private String imageTitle;

    private ImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity, null);
    }

    public static ImagePicker with(Fragment fragment) {
        return new ImagePicker(null, fragment);
    }

    public ImagePicker setFolderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker setFolderTitle(String folderTitle) {
        return this;
    }

    /**
     * Shown as the title of the picker screen.
     */
    public ImagePicker setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        return this;
    }

    public void start() {
        Context context = fragment != null ? fragment.getActivity() : activity;
        Intent intent = new Intent(context, StandInImagePickerActivity.class)
                .putExtra(StandInImagePickerActivity.EXTRA_TITLE, imageTitle);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
