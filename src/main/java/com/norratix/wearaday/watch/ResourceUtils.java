package com.norratix.wearaday.watch;

import com.norratix.wearaday.AppStorage2;
import com.norratix.wearaday.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

/**
 * Where the watch side keeps what the phone sends, under "wear/" in the app's store: the received
 * zips in download/, each face unzipped into face/<id>/, a cache folder per face in cache/<id>/
 * (emptied when the face is received or changed, so it is loaded fresh), music and weather.
 */
public class ResourceUtils {

    private static String dir(String name) {
        return AppStorage2.ensureDir("wear/" + name + "/");
    }

    public static void createParentDirs(String path) {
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
        return dir("cache/" + id);
    }

    /** The folder of an unzipped face; a face is unzipped under its id. */
    public static String getFacePath(String faceName) {
        return dir("face/" + faceName);
    }

    public static void unzipFace(String id) {
        unzipTo(getFaceFileName(id), getFacePath(id));
    }

    /** Unzips a received zip, named as in the download folder, into destDir. */
    public static void unzipTo(String zipName, String destDir) {
        try {
            ZipUtils.unzip(getDownloadDir() + zipName, destDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
