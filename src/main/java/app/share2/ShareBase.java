/*
 * Base for sharing through the Umeng social SDK. The constructor stores the fields and falls back
 * to ShareConfig.getChannelName() when url is not an HTTP URL. It then calls the subclass's
 * trimFields. Each subclass constructor calls initContent to build the UMImage and UMWeb, and
 * doShare sends them. The shared listener retries once: the first error sets shareError, swaps in
 * the default image and shares again. A second error only shows a toast, and success clears the
 * flag and broadcasts a finish intent.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.share.ShareConfig;
import app.share.UrlUtils;

import java.io.File;

public abstract class ShareBase {

    public String logTag = "info";
    /**
     * Subclasses put this two-space string in place of an empty title or content.
     * WechatMomentsShare compares content against it to spot that substitution.
     */
    public String placeholder = "  ";

    public Context context;

    public UMWeb web;

    public UMImage image;

    public String title;

    public String content;

    public String imagePath;

    public String url;

    /**
     * Stays false until the first error, which lets the listener tell a first failure from a
     * failed retry.
     */
    public boolean shareError = false;

    public UMShareListener listener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Clearing the flag gives a later share from the same object its own retry.
            setError(ShareBase.this, false);
            sendFinishBroadcast(context);
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, final Throwable t) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs on the UI thread so the toast and the re-share happen there. After a
                    // retry fails, the flag is still true, so this branch only reports the error.
                    if (isError(ShareBase.this)) {
                        Toast.makeText(context, "分享失败：" + t.getMessage(),
                                Toast.LENGTH_LONG).show();
                    } else {
                        // The flag is set before re-sharing, so a failure of the retry lands in
                        // the toast branch instead of looping.
                        setError(ShareBase.this, true);
                        applyThumb(ShareBase.this);
                        doShare();
                    }
                }
            });
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * trimFields is called here before the subclass constructor body runs. Overrides therefore see
     * only the base fields, and subclass fields still hold their defaults.
     */
    public ShareBase(Context context,
                     String title,
                     String content,
                     String imagePath,
                     String url) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.imagePath = imagePath;
        if (UrlUtils.isHttpUrl(url)) {
            this.url = url;
        } else {
            this.url = ShareConfig.getChannelName();
        }
        trimFields();
    }

    /**
     * Swaps the share image for the default one and attaches it to the existing web object. web
     * must already exist, so initContent has to run first. SinaShare shares image directly, so its
     * retry also picks up this new image.
     */
    private void setupThumb() {
        /**
         * 分享失败后改用默认图片作为分享图和缩略图
         */
        image = new UMImage(
                context,
                ShareConfig.getPlatformId());
        image.setThumb(new UMImage(
                context,
                ShareConfig.getPlatformId()
        ));
        web.setThumb(image);
    }

    /**
     * Catches exceptions thrown synchronously inside doShare, such as the failing Activity cast.
     * Errors reported later come to the listener instead.
     */
    public void shareSafely() {
        try {
            doShare();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context,
                    "分享出错，请稍后重试",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Builds the share from the current title, content and url, so call it only after the subclass
     * has finished changing them. A non-empty HTTP path loads a remote image, any other non-empty
     * path is read as a local file, and an empty path uses the default image.
     */
    public void initContent() {

        /**
         * 分享图一级缩略图
         */
        if (!TextUtils.isEmpty(imagePath)) {
            if (UrlUtils.isHttpUrl(imagePath)) {
                image = new UMImage(context, imagePath);
            } else {
                image = new UMImage(context, new File(imagePath));
            }
        } else {
            image = new UMImage(context, ShareConfig.getPlatformId());
        }

        /**
         * 使用默认图片作为分享图的缩略图
         */
        image.setThumb(new UMImage(
                context,
                ShareConfig.getPlatformId()
        ));

        /**
         * 按质量压缩图片
         */
        image.compressStyle = UMImage.CompressStyle.QUALITY;

        /**
         * 分享的内容
         */
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);

    }

    public abstract void trimFields();

    public abstract void doShare();

    public static String getLogTag(ShareBase shareBase) {
        return shareBase.logTag;
    }

    public static boolean isError(ShareBase shareBase) {
        return shareBase.shareError;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setError(ShareBase shareBase, boolean error) {
        return shareBase.shareError = error;
    }

    public static void applyThumb(ShareBase shareBase) {
        shareBase.setupThumb();
    }

    /**
     * Sends a broadcast carrying only this action and no extras, so receivers must register for
     * exactly this string.
     */
    public static void sendFinishBroadcast(Context context) {
        Intent intent = new Intent("BRATEVEL_BROADCAST_SHARE_FINISH");
        context.sendBroadcast(intent);
    }
}
