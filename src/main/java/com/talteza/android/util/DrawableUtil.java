/*
 * Loads bundled JPEG images from the assets drawable folder and wraps them as BitmapDrawables.
 * getImage does the reading, a gender-based picker chooses a random background from the user
 * profile, and progress images are chosen by index. Every loader throws IOException when the asset
 * cannot be opened.
 */
package com.talteza.android.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.talteza.android.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class DrawableUtil {
    /**
     * One shared Random serves every random image pick.
     */
    private static final Random rand = new Random();
    /**
     * The array order defines the indexes that getProgressImage accepts.
     */
    private static String[] progressImgs = new String[]{
            "progress_dubai.jpg",
            "progress_venise.jpg",
            "progress_zakynthos.jpg",
            "progress_tokyo.jpg",
            "progress_santorini.jpg",
            "progress_paris.jpg",
            "progress_venise_1.jpg",
            "progress_new_york.jpg",
            "progress_london.jpg",
            "progress_lisbonne.jpg",
            "progress_istanbul.jpg"
    };

    private DrawableUtil() {
        throw new AssertionError();
    }

    /**
     * The profile gender is compared, ignoring case, with the first entry of the gender tag array;
     * any other value, including other tags, picks a female image. A null gender makes
     * equalsIgnoreCase throw.
     */
    public static Drawable getGenderBackground(Context context) throws IOException {
        String fileName;
        String maleGenderTag = context.getResources().getStringArray(R.array.signup_act_gender_tags)[0];
        if (DataUtil.getUserProfile(context).gender.equalsIgnoreCase(maleGenderTag)) {
            String[] maleImgs = {
                    "male_5.jpg",
                    "male_4.jpg",
                    "male_3.jpg",
                    "male_2.jpg"
            };
            fileName = maleImgs[rand.nextInt(maleImgs.length)];
        } else {
            String[] femaleImgs = {
                    "female_3.jpg",
                    "female_2.jpeg",
                    "female_1.jpeg"
            };
            fileName = femaleImgs[rand.nextInt(femaleImgs.length)];
        }
        return getImage(fileName, context);
    }

    public static Drawable getProgressImage(Context context, int index) throws IOException {
        // An index at or past the end falls back to the first image.
        if (index < progressImgs.length) {
            return getImage(progressImgs[index], context);
        }
        return getImage(progressImgs[0], context);
    }

    public static int getProgressImageNumber() {
        return progressImgs.length;
    }

    /**
     * Opens "drawable/" plus the file name from assets; a missing asset throws IOException from
     * open.
     */
    public static BitmapDrawable getImage(String fileName, Context context) throws IOException {
        AssetManager am = context.getResources().getAssets();
        String fpath = "drawable/" + fileName;
        InputStream stream = new BufferedInputStream(am.open(fpath));
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        stream.close();
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
