/*
 * Extracts a zip archive entry by entry with ZipInputStream, checking each entry's canonical path
 * before writing anything for it.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /** 把 zipPath 解压到 targetDir，成功返回 true */
    public static boolean unzip(String zipPath, String targetDir) {
        File root = new File(targetDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(root, entry.getName());
                String rootPath = root.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                // Each entry must resolve to the target dir or below it; a name such as "../x"
                // fails this check and throws, so the method returns false and leaves any earlier
                // entries on disk.
                if (!filePath.equals(rootPath) && !filePath.startsWith(rootPath + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    // read on a ZipInputStream returns -1 at the end of the current entry, so this
                    // loop copies only that entry's bytes.
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // Any I/O failure, including a missing zip file, gives false.
            return false;
        }
    }
}
