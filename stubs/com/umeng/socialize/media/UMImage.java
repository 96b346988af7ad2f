package com.umeng.socialize.media;

// Stand-in for UMeng Share (com.umeng.umsdk:share-core 7.x): com.umeng.socialize.media.UMImage: an image from a resource, a URL or a file.
// Only a URL image travels with a share (as its address); resource and file images stay behind.

import android.content.Context;

import java.io.File;

public class UMImage {
    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private String url;
    private UMImage thumb;

    public UMImage(Context context, int resourceId) {
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, File file) {
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** 网络图片的地址，资源和文件图片为 null */
    public String toUrl() {
        return url;
    }
}
