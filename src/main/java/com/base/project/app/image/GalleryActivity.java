/*
 * Hosts a picture picker fragment and hands off the chosen images, which come from the fragment or
 * from the camera, after shrinking any that are too large. initData reads the request code and the
 * maximum count from the launching intent, then shows the fragment. The fragment's selection, or a
 * single camera shot, goes to onItemsChosen. That method stores the list in the static
 * ProviderUtil.items and shows a loading dialog the user cannot cancel. A background AsyncTask
 * then compresses large images and swaps each item's picPath for the new file. When the task ends,
 * the activity finishes, setting RESULT_OK when a request code was supplied.
 */
package com.base.project.app.image;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.project.R;
import com.base.project.app.base.activity.BaseActivity;
import com.bratevel.media.bean.SendDataBean;
import com.bratevel.media.fragment.GalleryPicFragment;
import com.bratevel.media.ifc.IGalleryPicListener;
import com.bratevel.media.util.ConstanUtil;
import com.bratevel.media.util.ProviderUtil;

import app.util.RequestCodes;
import app.util.StorageUtils;
import app.filecache.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择手机图片
 */
public class GalleryActivity extends BaseActivity {
    public static final String KEY_REQUEST_CODE = "requestCode";
    public static final String KEY_MAX_SIZE = "maxSize";
    /**
     * Created on the first getPicFragment call and reused after that.
     */
    public GalleryPicFragment picFragment;
    public int requestCode = -1;
    /**
     * Set when the camera is launched, kept across recreation, and read again when the camera
     * returns, so both build the same file path.
     */
    public String cameraPicName;
    /**
     * The compression task currently running, if any. It is cancelled before a new one starts and
     * when the activity is destroyed.
     */
    public AsyncTask<Void, Void, Void> loadTask;
    public int maxSize = 6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fl_content;
    }

    @Override
    public void initViews() {
    }

    /**
     * Builds the fragment and its listener only once. The listener routes back to finish, a
     * selection to onItemsChosen, and the camera button to startCamera. maxSize and the title
     * colours are applied again on every call.
     */
    private GalleryPicFragment getPicFragment() {
        if (picFragment == null) {
            picFragment = new GalleryPicFragment();
            picFragment.setICommonOperaListener(new IGalleryPicListener() {
                @Override
                public void canBack() {
                    finish();
                }

                @Override
                public void gotoNext(Object obj) {
                    onItemsChosen(obj);
                }

                @Override
                public void openTakePhoto() {
                    startCamera();
                }
            });
        }

        // initData sets maxSize before it calls this method, so the fragment gets the value from
        // the intent.
        picFragment.setMaxSize(maxSize);
        picFragment.setTitleBarColor(ContextCompat.getColor(this, R.color.white));
        picFragment.setTitleTextColor(ContextCompat.getColor(this, R.color.black));
        return picFragment;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelLoadTask();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPicName", cameraPicName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved name is restored only when the field is still null, so a name already set in
        // this instance is kept.
        if (cameraPicName == null) {
            cameraPicName = savedInstanceState.getString("cameraPicName");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera shot leaves the picker open and does nothing.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            // This 4 is the same request code that startCamera passes to startActivityForResult.
            case 4: // 拍照返回
                onCameraResult();
                break;
        }
    }

    @Override
    public void initData() {
        requestCode = getIntent().getIntExtra(KEY_REQUEST_CODE, RequestCodes.NO_CODE);
        // The maxSize field is overwritten here with the intent extra, or with 10 when the extra
        // is absent.
        maxSize = getIntent().getIntExtra(KEY_MAX_SIZE, 10);
        showFragment(getPicFragment());
    }

    private void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    private void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.activity_fl_content, fragment);
        // Committing while allowing state loss avoids an IllegalStateException if the activity has
        // already saved its state.
        transaction.commitAllowingStateLoss();
    }

    private void startCamera() {
        // Prefixing the current time in milliseconds gives each capture its own file name, for
        // example "123galleyCameraPic.jpg".
        cameraPicName = System.currentTimeMillis() + "galleyCameraPic.jpg";
        // If building the URI or launching the camera fails, for example because no app handles
        // ACTION_IMAGE_CAPTURE, the error is printed and the user stays in the picker.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = getCameraUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // On Android N and later, getCameraUri returns a FileProvider content URI, so the
            // camera app needs read and write grants on the intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                grantUriPermissions(intent);
            }
            startActivityForResult(intent, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Uri getCameraUri() {
        // The path is built the same way in onCameraResult, so the shot is read from the file the
        // camera wrote.
        String camereFilePath = StorageUtils.getAppCacheDir() + File.separator + cameraPicName;
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider". getUriForFile throws unless a
            // FileProvider with that authority covers the cache directory.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                    new File(camereFilePath));
        } else {
            uri = Uri.fromFile(new File(camereFilePath));
        }
        return uri;
    }

    private void grantUriPermissions(Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private void onCameraResult() {
        // This depends on cameraPicName having been restored in onRestoreInstanceState if the
        // activity was recreated while the camera was open.
        String path = StorageUtils.getAppCacheDir() + File.separator + cameraPicName;
        onPicPicked(path);
    }

    public void onPicPicked(String picPath) {
        // An empty path is ignored. Otherwise a one-item list of type 1 is built, the same shape
        // the fragment delivers.
        if (TextUtils.isEmpty(picPath)) return;
        List<SendDataBean> result = new ArrayList<>();
        SendDataBean bean = new SendDataBean();
        bean.type = 1;
        bean.picPath = picPath;
        result.add(bean);
        onItemsChosen(result);
    }

    private void onItemsChosen(Object obj) {
        // The object is cast to a list without checking. Anything that is not a List throws a
        // ClassCastException here.
        ProviderUtil.items = (List<SendDataBean>) obj;

        // The user cannot dismiss the dialog, so no second selection can start while compression
        // runs.
        getPresenter().setCancelable(false);
        getPresenter().show();
        cancelLoadTask();
        loadTask = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                if (ProviderUtil.items != null) {
                    int size = ProviderUtil.items.size();
                    for (int i = 0; i < size; i++) {
                        String filePath = ProviderUtil.items.get(i).picPath;
                        // An item is skipped, and keeps its original path, when it is not a valid
                        // image, its file is missing, or its size is below the compression
                        // threshold.
                        if (!ConstanUtil.isValidImage(filePath)) continue;
                        File tempFile = new File(filePath);
                        if (!tempFile.exists()) continue;
                        if (!ImageCompressor.needCompress(tempFile.length())) continue;
                        // The file name after the last "/" is kept; for example "/a/b/c.jpg"
                        // becomes "c.jpg". getImagePath then turns that name into the destination
                        // path.
                        String newName = filePath.substring(filePath.lastIndexOf("/") + 1);
                        newName = StorageUtils.getImagePath(newName);
                        ImageCompressor.compress(filePath, newName);
                        File compressedFile = new File(newName);
                        // picPath is replaced only when the compressed file exists and is not
                        // empty, so a failed compression leaves the original path in place.
                        if (!compressedFile.exists() || compressedFile.length() <= 0) continue;
                        ProviderUtil.items.get(i).picPath = newName;
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                hideLoading();
                // With no request code, the activity finishes without setting a result.
                if (requestCode != -1) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        };
        loadTask.execute();
    }
}
