/*
 * Builds a folder-picker popup from a layout, wraps it in a CustomPopuWindow1 that cannot be
 * closed by outside touch, and lists ImageDataBean folders with a cover image and a count. Tapping
 * the dim background, or choosing a different folder, closes the popup at once via hidePw1. A
 * folder choice reports the bean and index to IPicFolderPwController, then marks that row
 * selected. setData swaps the list and refreshes the adapter.
 */
package com.bratevel.media.pw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bratevel.media.bean.ImageDataBean;

import com.base.project.R;

import java.util.List;

/**
 * pw控制器
 */
public class PicFolderPwController {
	public CustomPopuWindow1 popw;
	public View mainLl, mainView, invalidBg;
	public LayoutInflater inflater;
	public List<ImageDataBean> itembeans = null;
	public IPicFolderPwController ipw;
	public ListView listview;
	public MyListAdapter adapter;
	public int selectColor = 0, normalColor = 0;

	public PicFolderPwController(Context context, IPicFolderPwController ipw) {
		inflater = LayoutInflater.from(context);
		this.ipw = ipw;
		selectColor = ContextCompat.getColor(context, R.color.folder_select);
		normalColor = ContextCompat.getColor(context, R.color.folder_normal);
		initview();
	}

	private void initview() {
		mainLl = inflater.inflate(R.layout.pw_selete_folder, null);
		invalidBg = mainLl.findViewById(R.id.pw_more_data_bg_invalid);
		mainView = mainLl.findViewById(R.id.pw_more_data_main_ll);
		listview = (ListView) mainLl.findViewById(R.id.pw_folder_listview);
		// canAllowClose is false, so CustomPopuWindow1 adds no background tap handler and outside
		// touches are off; the handler below takes over.
		popw = new CustomPopuWindow1(mainLl, invalidBg, mainView, false, true);
		adapter = new MyListAdapter();
		listview.setAdapter(adapter);
		invalidBg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes without animation first, then tells the listener.
				hidePw1();
				ipw.hidePw();
			}
		});
	}

	public void setData(List<ImageDataBean> datas) {
		// The list is held by reference; null shows an empty list.
		this.itembeans = datas;
		adapter.notifyDataSetChanged();
	}

	public void showPw(View v) {
		popw.showPw(v);
	}

	public void hidePw() {
		popw.hidePw();
	}
	
	public void hidePw1() {
		popw.hidePw1();
	}

	public class MyListAdapter extends BaseAdapter {
		/**
		 * Row index drawn as selected; it starts at 0, so the first folder is highlighted before
		 * any tap.
		 */
		public int selectIndex = 0;

		@Override
		public int getCount() {
			return itembeans == null ? 0 : itembeans.size();
		}

		@Override
		public ImageDataBean getItem(int position) {
			return itembeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public String getItemPath(int posi) {
			// The cover is the first image's path, so each folder must hold at least one image.
			return getItem(posi).itembeans.get(0).filePath;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			HodlerView hodler = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_gallery_folder, null);
				hodler = new HodlerView();
				hodler.view = (ImageView) convertView.findViewById(R.id.list_gallery_folder_pic_iv);
				hodler.titleTv = (TextView) convertView.findViewById(R.id.list_grallery_folder_title_tv);
				hodler.mainRl = convertView.findViewById(R.id.list_gallery_folder_main_rl);
				convertView.setTag(hodler);
			} else {
				hodler = (HodlerView) convertView.getTag();
			}
			ImageDataBean bean = getItem(position);
			app.util.ImageLoader.load(hodler.view, getItemPath(position), 0);
			hodler.titleTv.setText(bean.msg + "(" + bean.itembeans.size() + ")");
			// Rows are recycled, so the background is reset to normal before the selected row is
			// recolored.
			hodler.mainRl.setBackgroundColor(normalColor);
			if (selectIndex == position) {
				hodler.mainRl.setBackgroundColor(selectColor);
			}
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the already selected folder does nothing and leaves the popup open.
					if (selectIndex == position) {
						return;
					}
					hidePw1();
					ipw.showFolder(getItem(position), position);
					// Selection updates after the callback, so showFolder still runs while
					// selectIndex holds the previous value.
					selectIndex = position;
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}

	public class HodlerView {
		public ImageView view;
		public TextView titleTv;
		public View mainRl;
	}

	public interface IPicFolderPwController {
		public void showFolder(ImageDataBean bean, int index);

		public void hidePw();
	}
}
