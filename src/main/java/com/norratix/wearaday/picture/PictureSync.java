package com.norratix.wearaday.picture;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.Wearable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writes a picture the phone sent as an asset to a file. Blocks on the data layer, so it runs off
 * the main thread on a device.
 */
public class PictureSync {

    public static void saveAsset(GoogleApiClient client, String path, Asset asset) {
        // await() blocks until the data layer answers. With no input stream nothing is written and
        // the method returns.
        InputStream in = Wearable.DataApi.getFdForAsset(client, asset).await().getInputStream();
        if (in == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
