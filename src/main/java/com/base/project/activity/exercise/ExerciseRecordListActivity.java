/*
 * Shows one month of exercise records as a flat list. On start, initData puts the current year and
 * month in the selector and requests that month. Picking a month in the dialog updates the
 * selector and requests again. For each successful response, showRecords and buildItems turn every
 * day into a title row, one row per record, and a separator row between days. The adapter then
 * shows these rows, or the empty view appears when there are none. Tapping a record row opens the
 * detail screen, and refresh and load-more are switched off because one request returns the whole
 * month.
 */
package com.base.project.activity.exercise;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.adapter.ExerciseRecordListAdapter;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.activity.BaseRecyclerViewActivity;
import com.base.project.app.bean.EntityListBean;
import com.base.project.app.bean.exercise.ExerciseRecordBean;
import com.base.project.app.bean.exercise.ExerciseRecordItemBean;
import com.base.project.app.view.YearMonthSelectView;

import app.ui.dialog.MonthSelectDialog;
import app.api.ResponseHelper;
import app.api.AppApi;
import app.util.DateUtils;
import app.util.TimeFormatter;
import app.util.ExerciseTypes;
import app.util.Navigator;
import app.filecache.ListUtils;
import app.hook.LoadingCallback;
import app.client.ResponseObserver;

import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 运动记录列表
 */
public class ExerciseRecordListActivity extends BaseRecyclerViewActivity {
    /**
     * The view binding fills this field and sends its clicks to onClickEvent.
     */
    @BindView(R.id.act_exercise_record_list_year_month)
    public YearMonthSelectView mYMSelectView;

    /**
     * Created once in getAdapter and reused after that; showRecords pushes its rows into this same
     * instance.
     */
    public ExerciseRecordListAdapter adapter;
    /**
     * Built on the first tap of the selector and reused on later taps; releaseResources releases
     * it and sets it back to null.
     */
    public MonthSelectDialog yearMonthDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_record_list;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Lazy creation means repeated calls return the same adapter, so the click listener is
        // attached only once.
        if (adapter == null) {
            adapter = new ExerciseRecordListAdapter(activity);
            adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // getItem can give back null, so the null check stops the detail screen from
                    // opening without a record.
                    ExerciseRecordItemBean bean = adapter.getItem(position);
                    if (bean != null) {
                        // The detail screen gets the record id and a title looked up from its
                        // sportType; title and separator rows keep their default fields.
                        ExerciseRecordDetailActivity.launch(
                                activity,
                                bean.id,
                                ExerciseTypes.getExerciseTitle(bean.sportType));
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    @OnClick({R.id.act_exercise_record_list_year_month})
    public void onClickEvent(View view) {
        super.onClickEvent(view);

        // Other ids are left to the super call above.
        if (view.getId() == R.id.act_exercise_record_list_year_month) {
            if (yearMonthDialog == null) {
                yearMonthDialog = new MonthSelectDialog(activity) {
                    @Override
                    public void onMonthSelected(String date, int year, int month) {
                        mYMSelectView.setYearAndMonth(year, month);

                        // Uses the same year and month formatting as initData, so both paths send
                        // the request in the same format.
                        String monthStr = app.calendar.DateUtils.formatYearMonth(year, month);
                        requestRecords(monthStr);
                    }
                };
            }
            yearMonthDialog.show();
        }
    }

    @Override
    public void initData() {
        int year = app.calendar.DateUtils.getCurrentYear();
        // One is added to getCurrentMonth before the value goes to the selector and
        // formatYearMonth, the same pair that onMonthSelected passes.
        int month = app.calendar.DateUtils.getCurrentMonth() + 1;
        mYMSelectView.setYearAndMonth(year, month);

        String monthStr = app.calendar.DateUtils.formatYearMonth(year, month);
        requestRecords(monthStr);
    }

    @Override
    public void initViews() {
        super.initViews();

        setToolbarTitle("锻炼记录", true);
        toolbarLayout.setWhiteBackground();

        // Pull-to-refresh and load-more are off; the list only changes when a month is picked.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
    }

    @Override
    public void releaseResources() {
        // The dialog is released only if it was ever opened.
        if  (yearMonthDialog != null) {
            yearMonthDialog.release();
            yearMonthDialog = null;
        }
    }

    /**
     * Left empty; the loading indicator for requests is handled by the LoadingCallback in
     * requestRecords.
     */
    @Override
    public void onLoadFinished() {
    }

    @Override
    public void showError() {
    }

    /**
     * 请求获取运动记录列表
     */
    private void requestRecords(String month) {
        // The loading indicator is shown when the request begins and hidden when it ends, whatever
        // the outcome.
        createService(AppApi.class).getExerciseRecords(month).compose(LoadingTransformer.create(new LoadingCallback() {
            @Override
            public void beginRequest() {
                showLoading();
            }

            @Override
            public void finishRequest() {
                hideLoading();
            }
        })).as(createRequest()).subscribe(new ResponseObserver<EntityListBean<List<ExerciseRecordBean>>>(activity) {
            @Override
            public void onNext(EntityListBean<List<ExerciseRecordBean>> r) {
                // On a response that is not a success nothing is called, so the list for the
                // previously chosen month stays on screen.
                if (ResponseHelper.isSuccess(r)) {
                    showRecords(r.data);
                }
            }
        });
    }

    /**
     * Opens this screen with no extras; the month always starts as the current one.
     */
    public static void start(Context context) {
        Navigator.startActivityTo(context, ExerciseRecordListActivity.class);
    }

    /**
     * Turns one day into rows. It returns null for a null day or a day with no records, and the
     * caller skips that day. For example, a day with three records that is not the last day gives
     * five rows: a title, three records and a bottom separator.
     */
    private List<ExerciseRecordItemBean> buildItems(ExerciseRecordBean bean, boolean isLastItem) {
        if (bean == null || !ListUtils.isNotEmpty(bean.datalist)) {
            return null;
        }

        List<ExerciseRecordItemBean> items = new ArrayList<>();
        ExerciseRecordItemBean itemTitle = new ExerciseRecordItemBean();
        itemTitle.viewType = ExerciseRecordItemBean.ViewType.TITLE;
        // The day's total is formatted as hours, minutes and seconds for the title row.
        itemTitle.sportTimeTotal = TimeFormatter.formatHhMmSs(bean.total);
        itemTitle.dateTime = DateUtils.formatDate(bean.datatime);
        items.add(itemTitle);

        int size = bean.datalist.size();
        ExerciseRecordItemBean recordBean;
        for (int i = 0; i < size; i++) {
            // The record objects from the response are changed in place and used directly as list
            // rows.
            recordBean = bean.datalist.get(i);
            recordBean.viewType = ExerciseRecordItemBean.ViewType.NORMAL;
            // Only the last record of a day hides its divider; with three records the values are
            // true, true, false.
            recordBean.isShowItemLine = i + 1 != size;

            recordBean.iconResId         = ExerciseTypes.getExerciseIcon(recordBean.sportType);
            recordBean.sportName         = ExerciseTypes.getExerciseName(recordBean.sportType);
            recordBean.sportTimeStr      = DateUtils.formatDuration(recordBean.sportTime);
            recordBean.sportTimeStart    = DateUtils.formatTime(recordBean.startTime);

            items.add(recordBean);
        }

        // The separator goes only between days, never after the final day.
        if (!isLastItem) {
            ExerciseRecordItemBean bottomItem = new ExerciseRecordItemBean();
            bottomItem.viewType = ExerciseRecordItemBean.ViewType.BOTTOM_LINE;
            items.add(bottomItem);
        }

        return items;

    }

    /**
     * 展示列表
     */
    private void showRecords(List<ExerciseRecordBean> datalist) {
        // A null list counts as size zero and ends in the empty view.
        int size = datalist != null ? datalist.size() : 0;
        List<ExerciseRecordItemBean> datas = null;
        if (size > 0) {
            datas = new ArrayList<>();
            for (int i=0; i<size; i++) {
                // i + 1 == size marks the last day; with three days only i = 2 passes true.
                List<ExerciseRecordItemBean> items = buildItems(datalist.get(i), i + 1 == size);
                if (ListUtils.isNotEmpty(items)) {
                    datas.addAll(items);
                }
            }
        }

        // The list can still be empty when every day had no records, so the empty view is chosen
        // on the built rows, not on the response size.
        if (ListUtils.isNotEmpty(datas)) {
            showEmptyView(false);
            adapter.setData(datas);

        } else {
            showEmptyView(true);
            // The cast picks the List overload of setData, which clears the rows.
            adapter.setData((List<ExerciseRecordItemBean>)null);
        }
    }

}
