package app.util.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util.ImageLoader;
import d.m.a.b.g.e_2;

public class ListController {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public ListController() {
    }

    public void setupList(
            final RecyclerView recyclerView,
            final LinearLayoutManager linearLayoutManager,
            final RecyclerView.Adapter adapter) {
        this.recyclerView = recyclerView;
        // setHasFixedSize assumes item changes never resize the RecyclerView itself.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setFocusable(false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(adapter);
        // Runs on the list only after the layout manager and adapter have been set.
        ImageLoader.pauseOnScroll(this.recyclerView);
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void bindRefreshLayout(SmartRefreshLayout smartRefreshLayout, e_2 callback) {
        // The layout is stored before the calls below, so getRefreshLayout returns it.
        this.refreshLayout = smartRefreshLayout;
        this.refreshLayout.a(callback);
        this.refreshLayout.d(false);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public interface ListCallback{
    }
}
