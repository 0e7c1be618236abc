package com.rt.presenter.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadNextPage once each time the user scrolls a list (LinearLayoutManager or
 * GridLayoutManager) to its last item. It is called again only after the list has left its end or
 * its item count has changed (the next page arrived or the list was refilled), so one arrival loads
 * one page. Layout passes (items still arriving, dy 0) never load: the page being filled is not
 * the end.
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean armed = true;
    private int countAtLastLoad = -1;

    public abstract void onLoadNextPage(View view);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        int count = layoutManager.getItemCount();
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (count == 0 || lastVisible < count - 1) {
            armed = true;
            return;
        }
        if (dy > 0 && (armed || count != countAtLastLoad)) {
            armed = false;
            countAtLastLoad = count;
            onLoadNextPage(recyclerView);
        }
    }
}
