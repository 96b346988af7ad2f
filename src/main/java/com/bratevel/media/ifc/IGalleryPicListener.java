/*
 * Extends the common back and next callbacks with one extra hook, openTakePhoto.
 */
package com.bratevel.media.ifc;

public interface IGalleryPicListener extends ICommonOperaListener {

    /**
     * 打开拍照
     */
    void openTakePhoto();

}
