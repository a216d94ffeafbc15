package com.norratix.wearaday.player;

import android.media.MediaMetadataRetriever;

/**
 * Reads the tags of a song file (MediaMetadataRetriever keys); a file it can't read has none.
 */
public class MetadataReader {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private boolean readable;

    public MetadataReader(String path) {
        try {
            retriever.setDataSource(path);
            readable = true;
        } catch (RuntimeException e) {
            readable = false;
        }
    }

    public String extractMetadata(int key) {
        return readable ? retriever.extractMetadata(key) : null;
    }

    public void release() {
        // Called once the reader is done; a failure here is printed, not thrown.
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
