/*
 * Reads a file in pieces of at most 64 KiB through a read-only RandomAccessFile. Each readChunk
 * call seeks to the offset it is given, so callers drive the position and can request chunks in
 * any order.
 */
package com.norratix.wearaday.utils;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FileChunkReader {
    RandomAccessFile file;
    long position;

    public FileChunkReader() throws IOException {
        this("", 0);
    }

    public FileChunkReader(String path, long position) throws IOException {
        file = new RandomAccessFile(path, "r");
        this.position = position;
        file.seek(position);
    }

    /**
     * 获取文件长度
     */
    public long length() {
        // Reports 0 when the length cannot be read.
        Long len = 0l;
        try {
            len = file.length();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return len;
    }


    public synchronized FileChunk readChunk(long position) {
        FileChunk chunk = new FileChunk(this);
        try {
            long length = file.length();
            // A position at or past the end gets an empty array through Math.max, so read returns
            // 0 there rather than -1.
            if (length - position < 64 * 1024) {
                // Last partial chunk. Example: a file of 150000 bytes at position 131072 gets a
                // 18928-byte array, i.e. length - position.
                chunk.data = new byte[(int) Math.max(0, length - position)];
            } else {
                chunk.data = new byte[64 * 1024];
            }
            file.seek(position);
            // bytesRead can be smaller than data.length, so callers must advance by it and not by
            // the array size.
            chunk.bytesRead = file.read(chunk.data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return chunk;
    }
}
