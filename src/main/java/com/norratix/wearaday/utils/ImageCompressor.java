/*
 * Shrinks an image file of 200 KiB or more by decoding it at a reduced sample size and writing it
 * as JPEG at quality 50 into a new file from MediaFileUtils.createImageFileUri. Smaller files are
 * returned unchanged. An undecodable image or a failed file creation also returns the original
 * file.
 */
package com.norratix.wearaday.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {

    public static File compressImage(Uri uri) {
        String filePath = uri.getPath();
        File file = new File(filePath);
        long size = file.length();

        if (size >= 200 * 1024) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills in the dimensions in options and allocates no pixels.
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(filePath, options);
            int height = options.outHeight;
            int width = options.outWidth;
            // The square root of the size ratio gives a per-side factor. For example, an 800 KiB
            // file gives ratio 4 and scale 2, and inSampleSize becomes (int) 2.5 = 2, halving
            // width and height.
            double scale = Math.sqrt((float) size / (200 * 1024));
            options.outHeight = (int) (height / scale);
            options.outWidth = (int) (width / scale);
            options.inSampleSize = (int) (scale + 0.5);
            options.inJustDecodeBounds = false;

            Bitmap mBmp = BitmapFactory.decodeFile(filePath, options);
            if (mBmp == null) {
                return file;
            }

            Uri outUri = MediaFileUtils.createImageFileUri();
            if (outUri == null) {
                return file;
            }
            file = new File(outUri.getPath());
            // An IOException is printed, and the method still goes on to return the new file.
            try {
                FileOutputStream os = new FileOutputStream(file);
                mBmp.compress(Bitmap.CompressFormat.JPEG, 50, os);
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("", "sss ok " + file.length());

            if (mBmp.isRecycled() == false) {
                mBmp.recycle();
            } else {
                File copyFile = new File(MediaFileUtils.createImageFileUri().getPath());
                MediaFileUtils.copyFile(file, copyFile);
                return copyFile;
            }

        }
        return file;
    }

}
