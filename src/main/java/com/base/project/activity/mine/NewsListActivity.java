/*
 * Shows a paged, refreshable list of messages. Refresh and load-more both call requestNewsList,
 * which asks for one page by size and offset and stops the refresh indicator when the request
 * finishes. On success it stores the total and passes the page to handleNewsList. That method
 * derives each message's type enum, icon and full jump URL, hands the list to setData, then sends
 * the ids of all unread entries in one mark-read request. Tapping a banner-type message that has a
 * jump link opens it in the shared web screen.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.project.activity.WebCommonActivity;
import com.base.project.adapter.NewsListAdapter;
import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.app.base.activity.BaseRecyclerViewActivity;
import com.base.project.app.bean.EntityListBean;
import com.base.project.app.bean.mine.NewsBean;
import com.base.project.app.bean.mine.NewsXMMessageBean;

import app.api.AppApi;
import app.api.ResponseHelper;
import app.api.UrlConfig;
import app.filecache.ListUtils;
import app.util.Logger;
import app.util.Navigator;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.List;

public class NewsListActivity extends BaseRecyclerViewActivity {

    public NewsListAdapter adapter;

    public static void start(Context context) {
        Navigator.startActivityTo(context, NewsListActivity.class);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The first page is loaded by triggering the list helper's automatic refresh rather than
        // by calling requestNewsList directly.
        getRecyclerHelper().autoRefresh();
    }

    @Override
    public void initViews() {
        super.initViews();
        setToolbarTitle("消息", true);
        mRootLayout.setWhiteBackground();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new NewsListAdapter(mActivity);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewsBean data = adapter.getItem(position);
                // Only banner messages with a non-empty jump link react to a tap; other types and
                // missing data are ignored. messageTypeEnum is filled in handleNewsList, so an
                // item that skipped that step never matches here.
                if (null != data && null != data.xmMessage) {
                    if (data.xmMessage.messageTypeEnum == NewsXMMessageBean.MessageType.BANNER) {
                        if (null != data.xmMessage.banner && !TextUtils.isEmpty(data.xmMessage.banner.jumpLink)) {
                            WebCommonActivity.startWithUrl(mActivity, data.xmMessage.title, data.xmMessage.banner.jumpLink);
                        }
                    }
                }
            }
        });
        return adapter;
    }

    @Override
    public void onLoadMore() {
        requestNewsList();
    }

    @Override
    public void onRefresh() {
        requestNewsList();
    }

    private void requestNewsList() {
        // The second argument of getNotices is an item offset: with a page size of 10 and page
        // number 2 it is 20.
        createApi(AppApi.class)
                .getNotices(getPageSize(), getPageNum() * getPageSize())
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                    }

                    @Override
                    public void finishRequest() {
                        // Stops the refresh or load-more indicator when the loading transformer
                        // reports that the request has finished.
                        finishRefresh();
                    }
                }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityListBean<List<NewsBean>>>(mActivity) {
                    @Override
                    public void onNext(EntityListBean<List<NewsBean>> model) {
                        // A response that is not a success is ignored, so the shown data and the
                        // total stay as they were.
                        if (ResponseHelper.isSuccess(model)) {
                            NewsListActivity.this.setTotal(model.total);
                            NewsListActivity.this.handleNewsList(model.data);
                        }
                    }
                });
    }

    /**
     * Null entries and entries without xmMessage are left unchanged but still passed to setData.
     * The type enum must be set before the icon, because the icon is looked up from the enum.
     */
    private void handleNewsList(List<NewsBean> list) {
        if (ListUtils.isNotEmpty(list)) {
            for (NewsBean news : list) {
                if (null != news) {
                    if (null != news.xmMessage) {
                        //根据messageType转换成messageTypeEnum
                        news.xmMessage.messageTypeEnum = NewsXMMessageBean.getMessageType(news.xmMessage.messageType);
                        news.xmMessage.iconResId = NewsXMMessageBean.getMessageTypeIconResId(news.xmMessage.messageTypeEnum);
                        if (null != news.xmMessage.banner && !TextUtils.isEmpty(news.xmMessage.banner.jumpLink)) {
                            // Relative jump links are expanded here, so the click handler can open
                            // them as they are.
                            news.xmMessage.banner.jumpLink = UrlConfig.toFullUrl(news.xmMessage.banner.jumpLink);
                        }
                    }
                }
            }
        }
        // setData receives the list even when it is null or empty, leaving the base activity to
        // decide how an empty page is shown.
        setData(list);

        // Runs after setData, so the page is shown before its unread ids are reported.
        markUnreadMessages(list);
    }

    /**
     * Builds a comma-separated id string; for example, unread ids 5 and 9 give "5,9". A null,
     * empty or fully read page sends no request.
     */
    private void markUnreadMessages(List<NewsBean> list) {
        StringBuilder ids = null;
        if (ListUtils.isNotEmpty(list)) {
            ids = new StringBuilder();
            for (NewsBean bean : list) {
                if (null != bean) {
                    if (NewsBean.isUnread(bean.isRead)) {
                        ids.append(bean.id);
                        ids.append(",");
                    }
                }
            }
            // The trailing comma is stripped only when at least one id was appended, because
            // deleting from an empty builder would throw.
            if (ids.length() > 0) {
                //删除最后一个，号
                ids.deleteCharAt(ids.length() - 1);
            }
        }

        if (null != ids && ids.length() > 0) {
            markMessagesRead(ids.toString());
        }
    }

    private void markMessagesRead(String ids) {
        Logger.getInstance().debug("------ ids:  " + ids);
        // The response body is ignored and the local isRead flags are not changed here.
        createApi(AppApi.class)
                .markMessageRead(ids)
                .compose(LoadingTransformer.create())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityListBean<String>>(mActivity) {
                    @Override
                    public void onNext(EntityListBean<String> model) {
                    }
                });
    }
}
