/*
 * Reads a whole file under a directory as UTF-8 text through Okio; any I/O failure, including a
 * missing file, gives back an empty string.
 */
package app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public class LogFileNames {

    /** 读出 dirPath/fileName 的全部文字（UTF-8），读不到返回 "" */
    public static String readFile(String dirPath, String fileName) {
        try (InputStream in = new FileInputStream(new File(dirPath, fileName))) {
            return Okio.buffer(Okio.source(in)).readUtf8();
        } catch (IOException e) {
            return "";
        }
    }
}
