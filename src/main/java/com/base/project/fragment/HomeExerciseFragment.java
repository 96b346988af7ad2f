/*
 * Shows a month calendar grid of exercise days and lets the user start a walking, running or
 * cycling session. initData calls updateMonth with the current month. updateMonth relabels the
 * selector, rebuilds blank day cells into the adapter and dateBeanMap, then requests that month's
 * records, which applyServerDates merges into the matching cells. Walking starts straight away.
 * Running and cycling first ask for location permission when needed, then require the GPS or
 * network provider, opening system location settings otherwise. exerciseType is shared state set
 * in the dialog callbacks and read later by onPermissionGranted and onActivityResult.
 */
package com.base.project.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.R;
import com.base.project.activity.exercise.ExerciseRecordListActivity;
import com.base.project.activity.exercise.GoExerciseActivity;
import com.base.project.adapter.ExerciseDateAdapter;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityListBean;
import com.base.project.app.bean.exercise.ExerciseDateBean;
import com.base.project.app.util.list.SpacingDecoration;
import com.base.project.app.view.YearMonthSelectView;

import app.calendar.DateUtils;
import app.calendar.MonthGrid;
import app.calendar.bean.DateBean;
import app.api.AppApi;
import app.api.ResponseHelper;
import app.ui.dialog.ExerciseDateInfoPopup;
import app.ui.dialog.GoExerciseDialog;
import app.ui.dialog.MonthSelectDialog;
import app.model.type.TransportMode;
import app.util.ToastUtils;
import app.ui.base.dialog.BaseDialog;
import app.filecache.DisplayUtils;
import app.filecache.ListUtils;

import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动页
 */
public class HomeExerciseFragment extends BaseNetFragment {
	/**
	 * Request code that ties the location-settings screen opened by promptLocationSettings to the
	 * check in onActivityResult.
	 */
	public static final int REQUEST_LOCATION_SETTINGS = 100;
	@BindView(R.id.ll_date)
	public YearMonthSelectView mYMSelectView;
	@BindView(R.id.rv_date)
	public RecyclerView mRvDate;

	public MonthSelectDialog datePicker;//月份选择器
	/**
	 * Cells of the shown month keyed by fullDateStr. applyServerDates looks them up by the
	 * server's dataTime, so both strings must share one format or server records are dropped
	 * without notice.
	 */
	public Map<String, ExerciseDateBean> dateBeanMap;
	public ExerciseDateAdapter adapter;
	public ExerciseDateInfoPopup detailPopup;//每日详细提示

	//当前选择的运动类型
	public TransportMode exerciseType;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_exercise;
	}

	@Override
	public void initView(View view) {
		applyStatusBarPadding();

		dateBeanMap = new HashMap<>();

		//初始化日期列表
		int height = DisplayUtils.dp2px(mContext, 15f);
		// Vertical spacing of 15 dp converted to pixels for the device density.
		SpacingDecoration spacingDecoration = new SpacingDecoration(height, 0, true);
		mRvDate.addItemDecoration(spacingDecoration);
		// Seven columns, one per weekday, so every seven items of the adapter list form one
		// calendar row.
		GridLayoutManager layoutManager = new GridLayoutManager(mContext, 7);
		mRvDate.setLayoutManager(layoutManager);
		adapter = new ExerciseDateAdapter(mContext);
		mRvDate.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Only cells of the shown month open the detail popup; padding days from
				// neighbouring months and null items are ignored.
				ExerciseDateBean dateBean = adapter.getItem(position);
				//只点击本月日期显示详情
				if (dateBean != null && dateBean.monthType == DateBean.MonthType.CUR_MONTH) {
					showDayPopup(dateBean, view);
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_LOCATION_SETTINGS) {   //从位置设置返回后打开运动页
			// Settings gives no useful result, so provider state is checked again; if both
			// providers are still off, nothing starts.
			if (isGpsOrNetworkEnabled()) {
				GoExerciseActivity.start(mContext, exerciseType);
			}
		}
	}

	@OnClick({R.id.ll_date, R.id.tv_exercise_record, R.id.btn_go_exercise})
	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
			case R.id.ll_date:  //点击日期
				// Created once on first tap and reused; releaseResources dismisses it and clears
				// the field.
				if (datePicker == null) {
					datePicker = new MonthSelectDialog(mContext) {
						@Override
						public void onMonthSelected(String selectDate, int year, int month) {
							// updateMonth treats the month as 1-based.
							updateMonth(year, month);
						}
					};
				}
				datePicker.show();
				break;
			case R.id.tv_exercise_record:   //点击记录
				ExerciseRecordListActivity.start(mContext);
				break;
			case R.id.btn_go_exercise: //点击开始运动
				new GoExerciseDialog(mContext) {
					@Override
					public void onFootClick() {
						// Walking skips the permission and provider checks that running and
						// cycling perform.
						exerciseType = TransportMode.GO_FOOT;
						GoExerciseActivity.start(context, exerciseType);
					}

					@Override
					public void onRunClick() {
						exerciseType = TransportMode.GO_RUN;
						// When a permission request is made, the flow continues in
						// onPermissionGranted, onPermissionDenied or onGoSettings, which rely on
						// exerciseType set just above.
						if (shouldShowPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_LOCATION)) {
							requestPermissions(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
						} else {
							//需要判断位置开关是否打开
							if (isGpsOrNetworkEnabled()) {
								GoExerciseActivity.start(context, exerciseType);
							} else {
								promptLocationSettings();
							}
						}
					}

					@Override
					public void onBikeClick() {
						// Same gate as running: permission first, then an enabled location
						// provider.
						exerciseType = TransportMode.GO_BIKE;
						if (shouldShowPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_LOCATION)) {
							requestPermissions(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
						} else {
							//需要判断位置开关是否打开
							if (isGpsOrNetworkEnabled()) {
								GoExerciseActivity.start(context, exerciseType);
							} else {
								promptLocationSettings();
							}
						}
					}
				}.show();
				break;
		}
	}

	/**
	 * Adds 1 because updateMonth takes a 1-based month and passes month - 1 on to MonthGrid. For
	 * example, index 4 becomes 5 for the label and the request, then 4 again for the grid.
	 */
	@Override
	public void initData() {
		//初始化数据
		updateMonth(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth() + 1);
	}

	@Override
	public void onPermissionDenied() {
		super.onPermissionDenied();
		ToastUtils.showToast(mContext, "请先允许相关权限");
	}

	@Override
	public void onGoSettings() {
		super.onGoSettings();
		ToastUtils.showToast(mContext, "请先允许相关权限");
	}

	/**
	 * Permission alone is not enough: a location provider must also be on, mirroring the running
	 * and cycling branches.
	 */
	@Override
	public void onPermissionGranted() {
		super.onPermissionGranted();
        if (isGpsOrNetworkEnabled()) {
            GoExerciseActivity.start(mContext, exerciseType);
        } else {
            promptLocationSettings();
        }
	}

	@Override
	public void releaseResources() {
		// Clearing each field after dismissing means the next tap or day click builds a fresh
		// dialog or popup.
		BaseDialog datePicker = this.datePicker;
		if (datePicker != null) {
			datePicker.dismiss();
			this.datePicker = null;
		}
		PopupWindow detailPopup = this.detailPopup;
		if (detailPopup != null) {
			detailPopup.dismiss();
			this.detailPopup = null;
		}
	}

	/**
	 * Receives the 0-based month from updateMonth. The map is cleared first so keys from the
	 * previous month cannot absorb a late server response. Each DateBean is copied into an
	 * ExerciseDateBean that serves as both list item and map value.
	 */
	private void loadMonthDates(int year, int month) {
		dateBeanMap.clear();
		List<DateBean> curMonthOfDates = MonthGrid.buildMonthDays(year, month, false);
		List<ExerciseDateBean> list = new ArrayList<>();
		for (DateBean dateBean : curMonthOfDates) {
			ExerciseDateBean exerciseDateBean = DateBean.getNewSubDateBean(dateBean, ExerciseDateBean.class);
			list.add(exerciseDateBean);
			dateBeanMap.put(exerciseDateBean.fullDateStr, exerciseDateBean);
		}
		adapter.setData(list);
	}

	//点击日期日历
	private void showDayPopup(ExerciseDateBean dateBean, View view) {
		if (detailPopup == null) {
			detailPopup = new ExerciseDateInfoPopup(mContext);
		}
		detailPopup.bindData(dateBean);
		detailPopup.showAtRight(view);
	}

	/**
	 * The local grid is rebuilt before the request is sent, so the response finds this month's
	 * cells in dateBeanMap.
	 */
	private void updateMonth(int year, int month) {
		mYMSelectView.setYearAndMonth(year, month);
		loadMonthDates(year, month - 1);

		//加载对应月份运动记录
		String date = DateUtils.formatYearMonth(year, month);
		loadExerciseData(date);
	}

	//加载运动日期和完成
	private void loadExerciseData(String date) {
		// A success response goes to applyServerDates. A non-success response is shown through
		// ResponseHelper, and the grid keeps its blank cells.
		createApi(AppApi.class)
				.getMonthExerciseDates(date)
				.compose(LoadingTransformer.create())
				.as(bindLifecycle())
				.subscribe(new ResponseObserver<EntityListBean<List<ExerciseDateBean>>>(mContext) {

					@Override
					public void onNext(EntityListBean<List<ExerciseDateBean>> listEntityListBean) {
						if (ResponseHelper.isSuccess(listEntityListBean)) {
							List<ExerciseDateBean> dataList = listEntityListBean.data;
							applyServerDates(dataList);
						} else {
							ResponseHelper.showError(mContext, listEntityListBean);
						}
					}
				});

	}

	//用服务器数据更新本地日期
	private void applyServerDates(List<ExerciseDateBean> dataList) {
		// When the list is not reported as non-empty, nothing is merged and the adapter is not
		// refreshed.
		if (!ListUtils.isNotEmpty(dataList)) {
			return;
		}
		ExerciseDateBean local;
		for (ExerciseDateBean dateBean : dataList) {
			// Entries whose dataTime is not a day of the shown month find no cell and are skipped,
			// including those from a month the user has already left.
			local = dateBeanMap.get(dateBean.dataTime);
			if (local != null) {
				local.copyData(dateBean);
			}
		}
		// A full refresh is needed because copyData changes the adapter's items in place rather
		// than replacing them.
		adapter.notifyDataSetChanged();
	}

	private void promptLocationSettings() {
		ToastUtils.showToast(mContext, "请先打开gps");
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
	}

	/**
	 * True when either the GPS or the network provider is on. Location permission is checked
	 * separately by the callers.
	 */
	private boolean isGpsOrNetworkEnabled() {
		LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gps || network;
	}
}
