/*
 * Shows the device's images in a grid and lets the user pick up to select_max_size of them. After
 * initView builds the views, initProperty starts LoadPicGallery, which reads MediaStore off the UI
 * thread and groups the images by folder. Its result goes to the folder popup, and the combined
 * group is shown in the grid, behind a camera cell. Picks live in selectMap and selectItemBeans
 * across folder switches; OK turns them into SendDataBean items for gotoNext.
 */
package com.bratevel.media.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bratevel.media.bean.ImageDataBean;
import com.bratevel.media.bean.ImageDataSubBean;
import com.bratevel.media.bean.SendDataBean;
import com.bratevel.media.ifc.IGalleryPicListener;
import com.bratevel.media.pw.PicFolderPwController;
import com.bratevel.media.util.ConstanUtil;

import app.util.ImageLoader;
import com.base.project.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryPicFragment extends BaseFragment {
    /**
     * 相册
     */
    public GridView gridview;
    public TextView cancelTv, okTv, showNumTv;
    public MyGridviewAdapter adapter;
    public TextView titleTv;
    public PicFolderPwController picPw;
    public View topV;
    /**
     * 可以选择的最大值
     */
    public int select_max_size = 6;
    /**
     * Keyed by MediaStore id, so an image picked in one folder stays marked when the same image
     * shows up in the combined group.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Long, ImageDataSubBean> selectMap = new HashMap<Long, ImageDataSubBean>();
    /**
     * Holds the same picks as selectMap, in the order they were made; handlerOk walks this list,
     * so its output follows tap order. Both collections must be changed together.
     */
    public List<ImageDataSubBean> selectItemBeans = new ArrayList<ImageDataSubBean>();

    /**
     * Both colours are read once in initView, so their setters only take effect when called before
     * the view is created.
     */
    public int titleTextColor;
    public int titleColor = 0xFF6600;

    private Drawable getDrawable(int res) {
        return getResources().getDrawable(res);
    }

    /**
     * Finds the pick's index by id, then removes it. With ids [5, 9, 3] and bean id 9, the loop
     * stops at i = 1.
     */
    private void handlerRemoveItem(ImageDataSubBean bean) {
        int i = 0;
        for (ImageDataSubBean subbean : selectItemBeans) {
            if (subbean.id == bean.id) {
                break;
            }
            i++;
        }
        selectItemBeans.remove(i);
        Log.e("any", "-->" + selectItemBeans.size());
    }

    /**
     * The popup reports a folder choice or its closing through this callback; both reset the title
     * arrow to the down icon.
     */
    public void initPwController() {
        picPw = new PicFolderPwController(act,
                new PicFolderPwController.IPicFolderPwController() {
                    @Override
                    public void showFolder(ImageDataBean bean, int currPosition) {
                        // The popup position doubles as the adapter flag, so the camera cell
                        // appears only for position 0, which is the combined group.
                        adapter.setData(bean.itembeans, currPosition);
                        handlerTitle(bean.msg);
                        handlerTitleViewDrawable(true);
                    }

                    @Override
                    public void hidePw() {
                        handlerTitleViewDrawable(true);
                    }
                });
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gallery_picture, container,
                false);
        return view;
    }

    @Override
    public void initView(View view) {
        topV = view.findViewById(R.id.top_bar);
        cancelTv = (TextView) view.findViewById(R.id.fg_gallery_cancel_tv);
        showNumTv = (TextView) view.findViewById(R.id.fg_gallery_shownum_tv);
        okTv = (TextView) view.findViewById(R.id.fg_gallery_ok_tv);
        gridview = (GridView) view.findViewById(R.id.fg_gallery_gridview);
        titleTv = (TextView) view.findViewById(R.id.fg_gallery_title_tv);
        topV.setBackgroundColor(titleColor);
        titleTv.setTextColor(titleTextColor);
        topV.setOnClickListener(clickListener);
        cancelTv.setOnClickListener(clickListener);
        okTv.setOnClickListener(clickListener);
        adapter = new MyGridviewAdapter();
        gridview.setAdapter(adapter);
        // Starts the label at zero picks of the maximum, e.g. "0/6", unless picks remain from an
        // earlier view of this fragment.
        handlerShowNum(selectMap.size(), select_max_size);
        handlerTitleViewDrawable(true);
        initPwController();
    }

    /**
     * Runs after initView, so adapter and picPw already exist by the time onPostExecute calls
     * setData.
     */
    @Override
    public void initProperty() {
        (new LoadPicGallery(act)).execute();
    }

    /**
     * An empty selection still calls gotoNext, with an empty list.
     */
    public void handlerOk() {
        Log.e("msg", "selectMap..." + selectMap.size());
        List<SendDataBean> list = new ArrayList<SendDataBean>();
        if (!selectItemBeans.isEmpty()) {
            for (ImageDataSubBean bean : selectItemBeans) {
                SendDataBean sbean = new SendDataBean();
                sbean.picPath = bean.filePath;
                sbean.type = ConstanUtil.SEND_ACTION_PIC;
                list.add(sbean);
            }
        }
        gotoNext(list);
    }

    /**
     * Formats the count label: 2 picks with a maximum of 6 shows "2/6".
     */
    public void handlerShowNum(int num, int total) {
        String msg = "" + num + "/" + total;
        showNumTv.setText(msg);
    }

    public void handlerTitle(String folderName) {
        titleTv.setText(folderName);
    }

    /**
     * True sets the down triangle, used while the popup is closed; false sets the up triangle,
     * used while it is open.
     */
    public void handlerTitleViewDrawable(boolean isUp) {
        if (isUp) {
            titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getDrawable(R.drawable.ic_triangle_down_bold), null);
        } else {
            titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getDrawable(R.drawable.ic_triangle_up_bold), null);
        }
    }

    /**
     * Shared by the cancel, OK and title-bar views. The title bar opens the folder popup and flips
     * the arrow to up.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.fg_gallery_cancel_tv) {
                canBack();
            } else if (v.getId() == R.id.fg_gallery_ok_tv) {
                handlerOk();
            }else if(v.getId() == R.id.top_bar){
                showPw();
                handlerTitleViewDrawable(false);
            }
        }
    };

    private void showToast(String msg) {
        Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a blocking progress dialog on the UI thread, then queries and groups the images in the
     * background. Afterwards it dismisses the dialog and passes the result, or null, to setData.
     */
    public class LoadPicGallery extends AsyncTask<Void, Void, List<ImageDataBean>> {
        public Context context;
        public ProgressDialog mProgressDialog;

        public LoadPicGallery(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        public List<ImageDataBean> doInBackground(Void... params) {
            try {
                // Sorted by modification time, newest first, so the combined group and each folder
                // group list recent images first.
                Cursor mCursor = act.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                        null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                // A null or empty cursor gives null, and setData then shows only the camera cell.
                if (mCursor == null || mCursor.getCount() == 0) {
                    return null;
                }
                List<ImageDataBean> mlist = new ArrayList<ImageDataBean>();
                Map<String, ImageDataBean> mMap = new HashMap<String, ImageDataBean>();
                List<ImageDataSubBean> allBeans = new ArrayList<ImageDataSubBean>();
                while (mCursor.moveToNext()) {
                    ImageDataSubBean bean = new ImageDataSubBean();
                    bean.id = mCursor.getLong(0);
                    bean.filePath = mCursor.getString(1);
                    // Rows whose path ConstanUtil.isValidImage rejects are left out of every
                    // group.
                    if (!ConstanUtil.isValidImage(bean.filePath)) {
                        continue;
                    }
                    File mFile = new File(bean.filePath);
                    // Groups by the parent directory's bare name, so directories with the same
                    // name under different paths share one group.
                    String flag = mFile.getParentFile().getName();
                    if (mMap.containsKey(flag)) {
                        ImageDataBean fb = mMap.get(flag);
                        fb.itembeans.add(bean);
                    } else {
                        ImageDataBean fb = new ImageDataBean();
                        fb.itembeans.add(bean);
                        mMap.put(flag, fb);
                        fb.msg = flag;
                    }
                    // Every kept image also goes into the combined list, whatever its folder.
                    allBeans.add(bean);
                }
                if (!mCursor.isClosed()) {
                    mCursor.close();
                }
                // The combined group is always added first, so setData's get(0) and the popup's
                // position 0 both refer to it.
                String msg = "全部图片";
                ImageDataBean allBean = new ImageDataBean();
                allBean.itembeans = allBeans;
                allBean.msg = msg;
                mlist.add(allBean);
                // Folder groups follow HashMap iteration order, not name or date order.
                for (String key : mMap.keySet()) {
                    mlist.add(mMap.get(key));
                }
                return mlist;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(List<ImageDataBean> mlist) {
            super.onPostExecute(mlist);
            // Errors while dismissing are swallowed, and the dialog reference is cleared either
            // way, so setData always runs.
            try {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e) {
            } finally {
                mProgressDialog = null;
            }
            setData(mlist);
        }
    }

    /**
     * A non-null list always holds the combined group first, so get(0) is present. Null leaves the
     * grid with only the camera cell.
     */
    private void setData(List<ImageDataBean> mlist) {
        if (mlist != null) {
            picPw.setData(mlist);
            adapter.setData(mlist.get(0).itembeans, 0);
        } else {
            adapter.setData(null, 0);
        }
    }

    /**
     * The listener set on this fragment must implement IGalleryPicListener, because it is cast
     * here. With no listener, the tap does nothing.
     */
    private void openTakePhoto() {
        if(mICommonOperaListener != null){
            ((IGalleryPicListener) mICommonOperaListener).openTakePhoto();
        }
    }

    /**
     * Feeds the grid from its own itembeans list, which setData rebuilds. With flag 0, index 0 is
     * a placeholder bean for the camera cell and the real images start at 1.
     */
    public class MyGridviewAdapter extends BaseAdapter {
        public List<ImageDataSubBean> itembeans = new ArrayList<ImageDataSubBean>();
        public int flag = 0;//0代表有相机

        @Override
        public int getCount() {
            return itembeans == null ? 0 : itembeans.size();
        }

        @Override
        public ImageDataSubBean getItem(int position) {
            return itembeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Id -1 marks the camera placeholder. It never enters selectMap, because tapping that cell
         * opens the camera instead.
         */
        private ImageDataSubBean getDefaultBean() {
            ImageDataSubBean bean = new ImageDataSubBean();
            bean.id = -1;
            return bean;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final HodlerView hodlerView;
            if (convertView == null) {
                convertView = act.getLayoutInflater().inflate(
                        R.layout.list_item_grid_image, null);
                hodlerView = new HodlerView();
                hodlerView.view = (ImageView) convertView
                        .findViewById(R.id.item_grid_image_iv);
                hodlerView.bgview = (ImageView) convertView
                        .findViewById(R.id.item_grid_image_bg);
                hodlerView.okview = (ImageView) convertView
                        .findViewById(R.id.item_grid_image_ok);
                convertView.setTag(hodlerView);
            } else {
                hodlerView = (HodlerView) convertView.getTag();
                // A recycled cell first drops its overlays, so a previous image's selected look
                // does not carry over.
                hodlerView.bgview.setVisibility(View.GONE);
                hodlerView.okview.setVisibility(View.GONE);
            }
            final ImageDataSubBean idbean = getItem(position);
            // The camera icon needs all three checks. Any other cell loads its file, showing a
            // placeholder drawable meanwhile.
            if (position == 0 && flag == 0 && idbean.id == -1) {
                hodlerView.view.setImageResource(R.drawable.icon_take_phote);
            } else {
                ImageLoader
                        .load(hodlerView.view, idbean.filePath, R.drawable.icon_culture_presentpic);
            }
            if (selectMap.get(idbean.id) != null) {
                hodlerView.bgview.setVisibility(View.VISIBLE);
                hodlerView.okview.setVisibility(View.VISIBLE);
                hodlerView.bgview.getBackground().setAlpha(100);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 0 && position == 0) {
                        openTakePhoto();
                    } else {
                        // Tapping a picked image removes it from both collections; tapping an
                        // unpicked one adds it only while the count is below the maximum.
                        if (selectMap.get(idbean.id) != null) {
                            hodlerView.bgview.setVisibility(View.GONE);
                            hodlerView.okview.setVisibility(View.GONE);
                            selectMap.remove(idbean.id);
                            handlerRemoveItem(idbean);
                        } else {
                            if (selectMap.size() < select_max_size) {
                                hodlerView.bgview.setVisibility(View.VISIBLE);
                                hodlerView.okview.setVisibility(View.VISIBLE);
                                hodlerView.bgview.getBackground().setAlpha(100);
                                selectMap.put(idbean.id, idbean);
                                selectItemBeans.add(idbean);
                            } else {
                                showToast("不可以超过" + select_max_size + "张");
                            }
                        }
                        // The label refreshes after every tap on an image, including one refused
                        // at the limit.
                        handlerShowNum(selectMap.size(), select_max_size);
                    }
                }
            });
            return convertView;
        }

        /**
         * Clears the old contents, adds the camera placeholder when flag is 0, then adds the given
         * images, if any. For example, 3 images with flag 0 give a count of 4.
         */
        public void setData(List<ImageDataSubBean> itembeans, int flag) {
            this.itembeans.clear();
            this.flag = flag;
            if (flag == 0) {
                this.itembeans.add(getDefaultBean());
            }
            if (itembeans != null) {
                this.itembeans.addAll(itembeans);
            }
            notifyDataSetChanged();
        }
    }

    public class HodlerView {
        public ImageView view;
        public ImageView bgview;
        public ImageView okview;
    }

    public void showPw() {
        picPw.showPw(topV);
    }

    /**
     * The new limit shows in the count label from its next refresh. Existing picks over a smaller
     * limit are kept, but no new pick is allowed until the count drops below it.
     */
    public void setMaxSize(int select_max_size) {
        this.select_max_size = select_max_size;
    }

    public void setTitleBarColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }
}
