package com.base.project.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.project.app.base.BaseRecyclerViewAdapter;
import com.base.project.support.TestBackend;

import java.util.function.Function;
import java.util.function.IntFunction;

/** Lays a list out tall enough to hold its rows, so a test can tap them as a user does. */
public final class Rows {

    /**
     * Lays the list out 1080 by 20000 pixels, so every row up to the position is bound.
     * findViewHolderForAdapterPosition gives null for a row that was never laid out, and the
     * itemView read would then throw.
     */
    static View row(RecyclerView list, int position) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(w, h);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The record tabs all, income and spending: income rows carry "+", spending rows "-", and
     * the two together are all of the records the stand-in holds.
     */
    static <T> void assertRecordTabs(int records, IntFunction<BaseRecyclerViewAdapter<T, ?>> tabAdapter, Function<T, String> shown) {
        // Indexed by tab: 0 all, 1 income, 2 spending.
        int[] counts = new int[3];
        for (int tab = 0; tab < 3; tab++) {
            BaseRecyclerViewAdapter<T, ?> rows = tabAdapter.apply(tab);
            // Each tab must come to hold at least one row, so the records need both an income and
            // a spending entry.
            TestBackend.idleUntil(() -> rows.getItemCount() > 0);
            counts[tab] = rows.getItemCount();
            for (int i = 0; i < counts[tab]; i++) {
                String row = shown.apply(rows.getItem(i));
                // The all tab (0) mixes both signs, so only tabs 1 and 2 are checked for a sign.
                assertTrue(row, tab == 0 || row.startsWith(tab == 1 ? "+" : "-"));
            }
        }
        assertEquals(records, counts[0]);
        assertEquals(counts[0], counts[1] + counts[2]);
    }
}
