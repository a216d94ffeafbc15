package com.norratix.wearaday.watch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Where the watch side keeps what the phone sends, under "wear/" in the app's store: the received
 * zips in download/, each face unzipped into face/<id>/, a cache folder per face in cache/<id>/
 * (emptied when the face is received or changed, so it is loaded fresh), music and weather. Also
 * loads a face's pictures, and tells the values in a face's definition apart.
 */
public class ResourceUtils {

    private static String dir(String name) {
        // Paths end in "/", so file names can be appended directly.
        return AppStorage2.ensureDir("wear/" + name + "/");
    }

    public static void createParentDirs(String path) {
        // null for a bare file name, which has no folder to create.
        File parent = new File(path).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    public static String getMusicDir() {
        return dir("music");
    }

    public static String getWeatherDir() {
        return dir("weather");
    }

    public static String getDownloadDir() {
        return dir("download");
    }

    public static String getCacheDir() {
        return dir("cache");
    }

    public static String getFaceFileName(String id) {
        return id + ".zip";
    }

    public static String getFaceDir(String id) {
        // This is the per-face cache folder cache/<id>. The unzipped face lives at getFacePath.
        return dir("cache/" + id);
    }

    /** The folder of an unzipped face; a face is unzipped under its id. */
    public static String getFacePath(String faceName) {
        return dir("face/" + faceName);
    }

    public static void unzipFace(String id) {
        // Reads download/<id>.zip into face/<id>/.
        unzipTo(getFaceFileName(id), getFacePath(id));
    }

    /** Unzips a received zip, named as in the download folder, into destDir. */
    public static void unzipTo(String zipName, String destDir) {
        try {
            ZipUtils.unzip(getDownloadDir() + zipName, destDir);
        } catch (IOException e) {
            // Only a stack trace is printed, and the caller gets no signal that unzipping failed.
            e.printStackTrace();
        }
    }

    /** The watch's face id, in the preferences "watch" that the face views read. */
    public static void saveWatchId(String id) {
        // commit writes at once, so FaceChangeReceiver reading "id" right after sees the new
        // value.
        com.norratix.wearaday.AppContext.getInstance().getSharedPreferences("watch", Context.MODE_PRIVATE).edit().putString("id", id).commit();
    }

    /** A plain number, such as "12", "-3" or "1.5". */
    public static boolean isNumber(String value) {
        // No exponent and no leading "+". ".5" and "1." both fail.
        return value != null && value.matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isInteger(String value) {
        // Digits only, with no range check, so "99999999999" passes though it exceeds an int.
        return value != null && value.matches("-?\\d+");
    }

    /** A picture or font file of the face, named by the value, which is no expression to expand. */
    public static boolean isReference(String value) {
        // Lowercased first, so "BG.PNG" counts. At least one character must come before the dot.
        return value != null && value.toLowerCase().matches(".+\\.(png|jpg|jpeg|webp|ttf|otf)");
    }

    /** The face's picture basePath + name, or null when it is missing. */
    public static Bitmap loadBitmap(String basePath, String name) {
        try {
            // basePath must end in a separator, because name is appended as it is.
            FileInputStream in = new FileInputStream(basePath + name);
            try {
                // decodeStream gives null for an undecodable file, so null also means unreadable.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing file is a FileNotFoundException, which is an IOException.
            return null;
        }
    }

    /**
     * The picture as a drawable bounded at its own size, scaled to width x height when zoom is
     * set; null when it is missing.
     */
    public static Drawable loadDrawable(String basePath, String name, int width, int height, boolean zoom) {
        Bitmap bitmap = loadBitmap(basePath, name);
        if (bitmap == null) {
            return null;
        }
        // With zoom and a size of 0 or less, the picture keeps its own size.
        if (zoom && width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        Drawable drawable = new BitmapDrawable(com.norratix.wearaday.AppContext.getInstance().getResources(), bitmap);
        // The bounds come from the final bitmap: 40 x 60 scaled to 20 x 30 gets 0, 0, 20, 30.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }

    /** A digit picture (digitN.png, subdigitN.png) at width x height, or null when the face has none. */
    public static Drawable loadDigitDrawable(String basePath, String fileName, int width, int height) {
        return loadDrawable(basePath, fileName, width, height, true);
    }
}
