/*
 * Asks a subclass for the next page when a RecyclerView scrolls far enough that its last item is
 * on screen. The subclass reports whether a load is in progress or no pages remain, and no load is
 * requested in either case.
 */
package com.norvivel.androidapp_paid.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener
{
    private LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);

        int visibleCount = layoutManager.getChildCount();
        int tot = layoutManager.getItemCount();
        int firstVis = layoutManager.findFirstVisibleItemPosition();

        System.out.println("recyclerView = " + recyclerView + ", dx = " + isLoading() + ", dy = " + isLastPage());
        if (!isLoading() && !isLastPage())
        {
            System.out.println("visibleCount = " + visibleCount + ", firstVis = " + firstVis + ", tot = " + tot);
            // Example: 5 visible children starting at position 15 of 20 items gives 5 + 15 = 20 >=
            // 20, so a load is requested. firstVis is -1 when nothing is laid out, which blocks
            // the call.
            if (visibleCount + firstVis >= tot && firstVis >= 0)
            {
                loadMoreItems();
            }
        }
    }
}
