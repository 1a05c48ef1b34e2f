/*
 * Refresh and load-more come only from plain touch and scroll events. A drag that starts while
 * position 0 is visible and ends more than PULL_DISTANCE pixels lower calls onRefresh, and
 * reaching or tapping the footer calls onLoadMore. Each busy flag stays set until stopRefresh or
 * stopLoadMore clears it. The header never moves or stretches with the finger.
 */
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.listener.AbOnListViewListener;

/**
 * Stand-in for AndBase's pull list view (the library is not served): a ListView with a header
 * row at position 0 that a pull down past it refreshes, and a footer that loads more when the
 * list reaches it or it is tapped.
 */
public class AbPullListView extends ListView {
    private static final int PULL_DISTANCE = 60;
    private final TextView header;
    private final TextView footer;
    private AbOnListViewListener listener;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float downY = -1;

    public AbPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context, "下拉刷新");
        footer = row(context, "加载更多");
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
    }

    private static TextView row(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, 24, 0, 24);
        return row;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && refreshEnable && !refreshing && listener != null) {
                    refreshing = true;
                    header.setText("正在刷新…");
                    listener.onRefresh();
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void loadMore() {
        if (loadEnable && !loading && !refreshing && listener != null) {
            loading = true;
            footer.setText("正在加载…");
            listener.onLoadMore();
        }
    }

    public void setAbOnListViewListener(AbOnListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        header.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("加载更多");
    }
}
