/*
 * Resolves directory and file paths for app data and writes drawable resources out as PNG files in
 * the cache directory. Each directory getter tries app-specific external storage first, then
 * internal storage, then a folder under the shared external storage root. Image and PNG paths are
 * built on the cache path, so they follow whatever getCacheDirPath picks. A null Context is
 * replaced by the application instance, and if that is also null the getters return an empty
 * string.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.base.project.R;
import com.base.project.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;

public class StorageUtils {
    public static final String APP_DIR_NAME = "SampleAppData";
    /**
     * This field is not final, so changing it at runtime moves every path that getImageDir and
     * getImagePath build afterwards.
     */
    public static String imageDirName = "image";

    /**
     * 外部存储中应用程序的目录，使用路径拼接
     */
    public static String getExternalAppDir() {
        if (isExternalStorageMounted()) {
            String externalStorageDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            return externalStorageDir + File.separator + APP_DIR_NAME;
        }

        // When this returns empty, the last-resort paths in getFilesDirPath and getCacheDirPath
        // start with the separator, for example "/files" or "/caches".
        return "";
    }

    public static String getAppCacheDir() {
        return getCacheDirPath(MyApplication.getInstance());
    }

    public static String getAppFilesDir() {
        return getFilesDirPath(MyApplication.getInstance());
    }

    /**
     * 获取应用程序图片目录
     */
    public static String getImageDir() {
        return getAppCacheDir() + File.separator + imageDirName;
    }

    public static boolean isExternalStorageMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    public static String getImagePath(String fileName) {
        return getImageDir() + File.separator + fileName;
    }

    public static String getFilesDirPath(Context context) {
        if (context == null) context = MyApplication.getInstance();

        if (context == null)
            return "";

        if (context.getExternalFilesDir(null) != null) {
            String externalStorageDir = context.getExternalFilesDir(null)
                    .getAbsolutePath();
            if (!TextUtils.isEmpty(externalStorageDir))
                return externalStorageDir;
        }

        if (context.getFilesDir() != null) {
            return context.getFilesDir().getAbsolutePath();
        }

        return getExternalAppDir() + File.separator + "files";
    }

    /**
     * 获取drawable图片对应的png图片路径
     *
     * @param drawableRes drawable id
     */
    public static String getPngPath(int drawableRes) {
        // For example, resource id 123 gives "<cacheDir>/123.png". The id alone forms the name, so
        // each drawable maps to one fixed cache file.
        return getAppCacheDir() + File.separator + drawableRes + ".png";
    }

    public static String getCacheDirPath(Context context) {
        if (context == null) context = MyApplication.getInstance();

        if (context == null)
            return "";

        if (context.getExternalCacheDir() != null) {
            String externalStorageDir = context.getExternalCacheDir()
                    .getAbsolutePath();
            if (!TextUtils.isEmpty(externalStorageDir))
                return externalStorageDir;
        }

        if (context.getCacheDir() != null) {
            return context.getCacheDir().getAbsolutePath();
        }

        return getExternalAppDir() + File.separator + "caches";
    }

    /**
     * 保存drawable图片为png并返回文件绝对路径
     */
    public static String saveDrawableAsPng(Context context, int drawableRes) {

        String pngPath = getPngPath(drawableRes);
        try {
            // An existing file is returned as is without decoding again, so a later change to a
            // resource with the same id keeps the old PNG.
            if (!(new File(pngPath).exists())) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
                // decodeResource returns null for a resource it cannot decode as a bitmap. In that
                // case null is returned and nothing is written.
                if (bitmap == null) return null;
                try (FileOutputStream out = new FileOutputStream(pngPath)) {
                    // PNG is lossless, so compress ignores the quality value 100.
                    // Try-with-resources closes the stream even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            return pngPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }

    /**
     * 保存应用图标为png并返回文件路径
     */
    public static String saveLauncherIcon(Context context) {
        return saveDrawableAsPng(context, R.mipmap.ic_launcher);
    }

}
