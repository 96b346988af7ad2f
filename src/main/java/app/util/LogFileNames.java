package app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LogFileNames {

    /** 读出 dirPath/fileName 的全部文字（UTF-8），读不到返回 "" */
    public static String readFile(String dirPath, String fileName) {
        try (InputStream in = new FileInputStream(new File(dirPath, fileName))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
