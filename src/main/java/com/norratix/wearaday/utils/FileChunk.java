/*
 * Holds one read from a FileChunkReader: the byte buffer, how many bytes were read, and the reader
 * that produced it.
 */
package com.norratix.wearaday.utils;

public class FileChunk {
    // 被读出的字节数组
    public byte data[];
    // 被读出的字节长度
    public int bytesRead;

    final FileChunkReader reader;


    public FileChunk(FileChunkReader reader) {
        this.reader = reader;
    }
}
