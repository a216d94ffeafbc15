/*
 * Extracts a zip archive into a directory. unzip walks every entry, makes directories as needed
 * and copies each file's bytes. resolveEntry maps each entry name to a File under the target
 * directory and throws if the canonical path lands outside it. Any IOException stops extraction
 * and is rethrown, and all streams and the ZipFile are closed in finally blocks.
 */
package com.norratix.wearaday.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    private static File resolveEntry(String location, String name) throws IOException {
        String basePath = new File(location + File.separator).getCanonicalPath();
        File target = new File(location + File.separator + name);
        String targetPath = target.getCanonicalPath();
        // basePath has no trailing separator except at a root, so one is added; without it,
        // location /data/out would accept /data/outer/x.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // Example: with location /data/out, the name ../x resolves to /data/x, which is neither
        // the base nor under /data/out/, so it is rejected. The name a/b.txt resolves to
        // /data/out/a/b.txt and passes.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Entry is outside the target directory: " + name);
        }
        return target;
    }

    //解压缩
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void unzip(String zipFile, String location) throws IOException {
        ZipFile zf = null;
        try {
            zf = new ZipFile(zipFile);
            Enumeration<?> entries = zf.entries();
            ZipEntry zipEntry;

            File f = new File(location);// Create specified directory
            // Creating the target first means an archive with no entries still produces the
            // directory.
            f.mkdirs();
            while (entries.hasMoreElements()) {
                zipEntry = (ZipEntry) entries.nextElement();
                String entryName = zipEntry.getName();
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    if (zipEntry.isDirectory()) {
                        String name = zipEntry.getName();
                        // Drops the trailing slash of a directory entry name before resolving it,
                        // so a/b/ becomes a/b.
                        name = name.substring(0, name.length() - 1);
                        File zipFolder = resolveEntry(location, name);
                        zipFolder.mkdirs();
                    } else {
                        File file = resolveEntry(location, zipEntry.getName());
                        // Parent directories are created for both backslash and slash separators,
                        // and each parent path is checked by resolveEntry too.
                        int index = entryName.lastIndexOf("\\");
                        if (index != -1) {
                            File childDir = resolveEntry(location, entryName.substring(0, index));
                            childDir.mkdirs();
                        }
                        index = entryName.lastIndexOf("/");
                        if (index != -1) {
                            File childDir = resolveEntry(location, entryName.substring(0, index));
                            childDir.mkdirs();
                        }
                        in = zf.getInputStream(zipEntry);
                        out = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        // Copies in 1 KiB pieces until read returns -1.
                        while (true) {
                            int read = in.read(buffer);
                            if (read == -1)
                                break;
                            out.write(buffer, 0, read);
                        }
                        out.flush();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    throw new IOException("解压失败：" + ex.toString());
                } finally {
                    // Close errors are swallowed so they cannot replace an earlier exception or
                    // end the loop.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ex) {
                        }
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new IOException("解压失败：" + ex.toString());
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException ex) {
                }
            }
        }
    }
}
