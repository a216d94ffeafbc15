/*
 * Builds storage paths under a store root and keeps a small key-value config in the app's private
 * config directory. The root is a public folder on external storage when it is mounted, otherwise
 * the app cache directory. Static fields are computed when the class loads, and faceDir calls
 * ensureDir, so the first use of the class already creates the root and its file/ folder. Config
 * goes through the singleton: setConfig loads the whole Properties file, changes one key and
 * writes it all back.
 */
package com.norratix.wearaday;

import android.content.Context;
import android.os.Environment;

import com.norratix.wearaday.plugin.bean.PluginInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppStorage2 {

    private static AppStorage2 instance;
    private Context context;
    public static boolean debugEnabled = false;
    public final static String apkPath = getApkDir() + "449.apk";
    public static final String tempDir = "file/temp" + File.separator;
    public static final String faceDir = AppStorage2.ensureDir("file/") + "face" + File.separator;
    public static final String tempStoreDir = "/EXAMPLECO/store/file/temp" + File.separator;
    public static final String previewDir = "/EXAMPLECO/store/file/preview" + File.separator;
    public static final String imageDir = "/EXAMPLECO/store/file/image" + File.separator;

    public static AppStorage2 getInstance(Context context) {
        if (instance == null) {
            instance = new AppStorage2();
            // The context is kept only from the first call; contexts passed later are ignored.
            instance.context = context;
        }
        return instance;
    }

    public static String getApkDir() {
        return Environment.getExternalStoragePublicDirectory("/EXAMPLECO/store/apks/").getAbsolutePath() + "/";
    }

    public static String getPluginApkPath(PluginInfo info) {
        // With pkg "a.b" this gives "<root>plugin/a.b.ap", because getPluginDir returns no
        // trailing separator.
        return getPluginDir() + File.separator + info.getPkg() + ".ap";
    }


    public static String ensureDir(String dir) {
        // Returns the root plus dir exactly as given, so the result ends in a separator only if
        // dir does; both the root and the full path are created when missing.
        String path = getStoreRoot() + dir;
        File fileStore = new File(getStoreRoot());
        if (!fileStore.exists()) {
            fileStore.mkdirs();
        }

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        return path;
    }

    private void saveConfig(Properties item) {
        FileOutputStream out = null;
        try {
            File dir = context.getDir("config", Context.MODE_PRIVATE);
            File file = new File(dir, "config");
            out = new FileOutputStream(file);
            // Rewrites the whole file with every key in item.
            item.store(out, null);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (Exception e2) {
            }
        }
    }

    public static String getStoreRoot() {
        String root;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            root = Environment.getExternalStoragePublicDirectory("/EXAMPLECO/store/").getAbsolutePath() + File.separator;
        } else {
            // This fallback needs AppContext.getInstance() to be set already.
            root = AppContext.getInstance().getCacheDir().getPath() + File.separator;
        }
        return root;
    }

    public static String getPluginDir() {
        return ensureDir("plugin");
    }

    public void setConfig(String key, String data) {
        Properties item = loadConfig();
        item.setProperty(key, data);
        saveConfig(item);
    }

    public String getConfig(String key) {
        String data = null;
        Properties data_obj = loadConfig();
        if (data_obj != null)
            data = data_obj.getProperty(key);
        return data;
    }


    public Properties loadConfig() {
        FileInputStream in = null;
        Properties props = new Properties();
        try {
            File dir = context.getDir("config", Context.MODE_PRIVATE);
            in = new FileInputStream(dir.getPath() + File.separator + "config");
            props.load(in);
        } catch (Exception e) {
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
        // Never null: a missing or unreadable file yields an empty Properties.
        return props;
    }


}
