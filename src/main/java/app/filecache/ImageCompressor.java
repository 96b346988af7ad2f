/*
 * Shrinks an image in two decodes: the first reads only its size to pick a power-of-two sample
 * factor, and the second decodes at that factor and writes a JPEG at QUALITY to destPath.
 */
package app.filecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩：缩小到长边不超过 MAX_SIDE，存成 JPEG。
 */
public class ImageCompressor {

    /** 超过 500KB 的图片才压缩 */
    public static final long MAX_LENGTH = 500 * 1024;
    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public static boolean needCompress(long fileLength) {
        return fileLength > MAX_LENGTH;
    }

    /** 压缩 srcPath 写到 destPath；失败时不写（或留下空文件），调用方据此保留原图 */
    public static void compress(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles until the long side fits: for 4000x3000 the long side becomes 4000, 2000, then
        // 1000, so sample is 4. If the bounds could not be read they are -1 and sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) return;
        new File(destPath).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            // 写不了就不压缩
        } finally {
            // recycle runs whether or not the write succeeded, freeing the bitmap's pixels.
            bitmap.recycle();
        }
    }
}
