/*
 * Downloads one URL to a file with a shared OkHttpClient. enqueue runs the transfer on OkHttp's
 * background threads, and the body is streamed to dirPath/fileName in 8 KB reads. Each
 * DownloadCallback call is posted through a Handler on the main looper, with progress updates
 * before the final onSuccess or onError.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：OkHttp 在后台线程下载到 dirPath/fileName，回调都在主线程。
 */
public class FileDownloader {

    /**
     * Eagerly created singleton, so all callers share one client and its connection pool.
     */
    private static final FileDownloader INSTANCE = new FileDownloader();

    public OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, String dirPath, String fileName, final DownloadCallback callback) {
        final File target = new File(dirPath, fileName);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(callback::onError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status is turned into an IOException, so it takes the same onError
                    // path as a read failure.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    target.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, which turns progress
                    // reporting off below.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            // 长度未知时不报进度
                            final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            // Posts only when the whole percent changes, so a large file produces
                            // at most 101 progress calls instead of one per read; with a total of
                            // 1,000,000 bytes, 1% is reached at 10,000 bytes.
                            if (percent != lastPercent && percent >= 0) {
                                lastPercent = percent;
                                mainHandler.post(() -> callback.onProgress(percent));
                            }
                        }
                    }
                    // Posted after the inner try has closed the output stream, so the file is
                    // fully written when onSuccess runs.
                    mainHandler.post(() -> callback.onSuccess(target.getAbsolutePath()));
                } catch (IOException e) {
                    mainHandler.post(callback::onError);
                }
            }
        });
    }

    public interface DownloadCallback {
        void onProgress(int progress);

        void onSuccess(String targetPath);

        void onError();
    }
}
