/*
 * Wraps Glide so callers can load URLs, file paths or drawable resources into an ImageView, and
 * pause or resume loading per context.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevel.com.afinal.init.GlideScrollListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * 加载网络图片或本地文件路径；placeholder 可以是 drawable 或 color 资源，0 表示不设。
     * 加载中显示 placeholder，地址为空或加载失败也显示它。
     */
    public static void load(ImageView imageView, String url, int placeholder) {
        // Glide.with(imageView) binds the request to the lifecycle of the view's host, so it is
        // cleared when that host is destroyed.
        RequestBuilder<Drawable> request = Glide.with(imageView).load(url);
        if (placeholder != 0) {
            // One resource serves as placeholder, error image and fallback; Glide shows the
            // fallback when the url is null.
            request = request.apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder));
        }
        request.into(imageView);
    }

    public static void load(ImageView imageView, @DrawableRes int res) {
        Glide.with(imageView).load(res).into(imageView);
    }

    public static void pause(Context context) {
        // Pauses only the requests of this context's RequestManager, so resume must be called with
        // the same context.
        Glide.with(context).pauseRequests();
    }

    public static void resume(Context context) {
        Glide.with(context).resumeRequests();
    }

    /** 列表快速滑动时暂停加载 */
    public static void pauseOnScroll(RecyclerView recyclerView) {
        // Each call adds another listener, so calling it twice on one RecyclerView registers two.
        recyclerView.addOnScrollListener(new GlideScrollListener());
    }
}
