package com.norratix.wearaday.utils.cutting;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The avatar crop: a square crop request for the system's crop screen, which writes the cropped picture to
 * the request's output Uri.
 */
public class CropUtils {

    public static Intent buildCropIntent(Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect with a 200 x 200 output gives a square avatar 200 pixels a side.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the crop screen read a content source Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Where the crop request writes its picture.
     */
    public static Uri getOutputUri(Intent intent) {
        // Null when the intent carries no output extra.
        return intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
