/*
 * Sends one music file to the wearable through the Data API in chunks, on AsyncTask's background
 * thread. Each pass reads a chunk with FileChunkReader, Base64-encodes it, and puts it at
 * /music_com together with the file's id, name, title, offset, length, chunk count and a
 * per-transfer UUID. The next chunk waits until MusicSyncCallback sets ready, so only one put is
 * outstanding at a time.
 */
package com.norratix.wearaday.utils;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.norratix.wearaday.persistent.bean.MusicInfo;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.UUID;

public class MusicSyncTask extends AsyncTask {
    GoogleApiClient client;
    MusicInfo musicInfo;
    String path = null;

    int musicId = 0;

    int progress = 0;

    /**
     * This flag is written by MusicSyncCallback on the callback thread and polled by the send
     * loop; volatile makes that write visible to the loop.
     */
    volatile Boolean ready = false;

    final WatchSyncUtils owner;

    public MusicSyncTask(WatchSyncUtils owner, MusicInfo musicInfo, GoogleApiClient client) {
        this.owner = owner;
        this.musicInfo = musicInfo;
        this.client = client;
    }


    protected String sendMusic(String... params) {
        path = musicInfo.getPath();
        if (TextUtils.isEmpty(path)) {
            // A missing path returns null. Every other exit returns an empty string, including a
            // disconnected client or a read error.
            return null;
        }
        if (client.isConnected()) {
            PutDataMapRequest request = PutDataMapRequest.create("/music_com");
            String extension = path.substring(path.lastIndexOf("."));
            String[] arr = path.split("/");
            String fileName = arr[arr.length - 1];
            Logger.e("MusicListActivity send music " + "fileName:" + fileName, "NORRATIX");
            musicId = musicInfo.getId();
            String title = musicInfo.getTitle();
            try {
                FileChunkReader reader = new FileChunkReader(path, 0);
                long offset = 0;
                long length = reader.length();
                byte data[] = new byte[owner.bufferSize];
                // This is ceiling division. For example, length 150000 and bufferSize 65536 give
                // 150000 / 65536 = 2 with remainder 18928, so the count is 3.
                int totalCount = (int) (length % owner.bufferSize == 0 ? length / owner.bufferSize : length / owner.bufferSize + 1);
                progress = 0;
                // The flag is set before the loop so the first chunk goes out without waiting.
                ready = true;
                // One UUID is generated per call and sent unchanged with every chunk of this file.
                String uuid = UUID.randomUUID().toString();
                while (offset < length) {
                    // wait until the previous chunk has been delivered
                    if (!ready) {
                        Thread.sleep(1);
                        continue;
                    }
                    // The flag is cleared before the put so the loop blocks until this chunk's
                    // callback runs.
                    ready = false;
                    FileChunk chunk = reader.readChunk(offset);
                    long bytesRead = chunk.bytesRead;
                    String contents = Base64.encodeToString(chunk.data, Base64.DEFAULT);
                    // The same request object is reused, and each chunk overwrites every key, so
                    // each put carries one chunk plus the full metadata.
                    request.getDataMap().putInt("key_music_id_com", musicInfo.getId());
                    request.getDataMap().putString("key_music_file_name_com", URLEncoder.encode(fileName));
                    request.getDataMap().putString("key_music_name_com", musicInfo.getTitle());
                    request.getDataMap().putLong("key_music_file_pos_com", offset);
                    request.getDataMap().putLong("key_music_file_length_com", length);
                    request.getDataMap().putString("key_music_uuid_com", uuid);
                    request.getDataMap().putInt("key_music_total_count_com", totalCount);
                    request.getDataMap().putString("key_music_sync_com", contents);
                    PutDataRequest putDataRequest = request.asPutDataRequest();
                    Logger.e("MusicListActivity music is syncing..", "NORRATIX");
                    Wearable.DataApi.putDataItem(client, putDataRequest).setResultCallback(new MusicSyncCallback(this));
                    // The offset advances by the bytes actually read, which is where the next
                    // readChunk seeks.
                    offset += bytesRead;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return sendMusic((String[]) params);
    }
}
