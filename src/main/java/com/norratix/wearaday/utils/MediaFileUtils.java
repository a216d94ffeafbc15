/*
 * Creates uniquely named JPEG files in the public Pictures directory and copies files through NIO
 * channels. Both methods report failure only by printing a stack trace, and createImageFileUri
 * also returns null.
 */
package com.norratix.wearaday.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFileUtils {
    // Create an image file URI.
    public static Uri createImageFileUri() {
        // The timestamp uses the default locale and whole seconds. createTempFile adds random
        // digits after the trailing underscore, so two calls in the same second still get distinct
        // names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        File image = null;
        try {
            // createTempFile also creates the empty file on disk, so callers receive a URI to an
            // existing zero-length file.
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // If createTempFile fails, null is returned instead of a URI.
        return Uri.fromFile(image);
    }

    public static void copyFile(File src, File dst) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // FileOutputStream has already truncated dst, and transferFrom writes from position 0
            // up to the source size in bytes. An IOException is printed and the copy is left as
            // far as it got.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
