/*
 * Lets a screen pick gallery images and upload one of them, then reports the resulting URL to the
 * subclass. selectImage stores the limit and either asks for camera permission or opens the
 * gallery at once; onPermissionGranted opens the gallery with the stored limit once permission
 * arrives. onActivityResult copies the picked paths from the shared ProviderUtil.items list into
 * picPaths and hands them to uploadImage, which posts only the first file and then calls
 * onUploadSuccess or onUploadFailed. initViews must run before a result arrives, because it
 * creates picPaths.
 */
package com.base.project.app.base.activity;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.app.bean.EntityBean;
import com.bratevel.media.bean.SendDataBean;
import com.bratevel.media.util.ProviderUtil;

import app.api.AppApi;
import app.filecache.ListUtils;
import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import app.util.Logger;
import app.util.Navigator;

import net.rx.transformer.LoadingTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BaseUploadImgActivity extends BaseToolbarActivity {
    /**
     * Passed to the gallery and matched in onActivityResult; results with any other code are left
     * to super.
     */
    public static final int REQUEST_CODE = 110;

    public List<String> picPaths;
    /**
     * Kept between calls so onPermissionGranted can reopen the gallery with the limit from the
     * last selectImage.
     */
    public int maxCount;

    public void selectImage(int maxCount){
        this.maxCount = maxCount;
        // When the dialog is needed the gallery is not opened here; it opens from
        // onPermissionGranted after the user allows it.
        if (shouldShowPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_CAMERA)) {
            showPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_CAMERA);
        } else {
            Navigator.openGalleryWithLimit(activity,maxCount,REQUEST_CODE);
        }
    }

    @Override
    public void initViews() {
        picPaths = new ArrayList<>();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            // The picks come from the static ProviderUtil.items, not from the Intent.
            List<SendDataBean> picBeans = ProviderUtil.items;
            // A null or empty selection uploads nothing and leaves picPaths as it was.
            if(ListUtils.isNotEmpty(picBeans)){
                picPaths.clear();
                for (SendDataBean sendDataBean : picBeans) {
                    picPaths.add(sendDataBean.picPath);
                }
                uploadImage(picPaths);
            }
            // Cleared after every OK result so a later result cannot reuse this selection.
            ProviderUtil.items = null;
        }
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        Navigator.openGalleryWithLimit(activity,maxCount,REQUEST_CODE);
    }

    private void uploadImage(List<String> picPaths) {
        if(picPaths.size() > 0){
            // Example: three picked images give three paths, but only the first is sent and
            // onUploadSuccess gets a one-element list.
            String picPath = picPaths.get(0); // 只传第一张

            File file = new File(picPath);
            Logger.getInstance().log("file.getName() : " + file.getName());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            // Sent as the multipart part named file, carrying the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file",file.getName(),requestBody);
            createService(AppApi.class)
                    .uploadUserImage(body)
                    .compose(LoadingTransformer.create(new LoadingCallback() {
                        @Override
                        public void beginRequest() {
                            showLoading();
                        }

                        @Override
                        public void finishRequest() {
                            hideLoading2();
                        }
                    }))
                    .as(createRequest())
                    .subscribe(new ResponseObserver<EntityBean<String>>(activity) {
                        @Override
                        public void onNext(EntityBean<String> value) {
                            // Wraps the single returned string so the result fits
                            // onUploadSuccess's list parameter.
                            List<String> imageUrlList = new ArrayList<>();
                            imageUrlList.add(value.data);
                            onUploadSuccess(imageUrlList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The observer's own error handling runs before the subclass is told.
                            super.onError(e);
                            onUploadFailed();
                        }
                    });
        }


    }

    /**
     * Receives one URL per successful upload; onUploadFailed is called only from onError.
     */
    public abstract void onUploadSuccess(List<String> data);
    public abstract void onUploadFailed();
}
