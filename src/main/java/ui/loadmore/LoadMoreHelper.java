/*
 * Adds a paging footer to a HeaderAndFooterRecyclerView. The constructor inflates the footer, adds
 * it, binds its progress wheel and text, and listens to scrolling. When the list can't scroll
 * further down, or the footer text is clicked, loadMoreIfNeeded switches to LOADING and calls the
 * listener. The caller reports the outcome with setState, showError or showNoMoreData. The state
 * starts at IDLE, from which nothing triggers a load until the caller sets END.
 */
package ui.loadmore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.recyclerView.HeaderAndFooterRecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadMoreHelper {

    /**
     * SOURCE retention with no value list: the annotation marks parameters and returns but
     * constrains nothing at runtime. setState's default branch is what rejects other ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadState {
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_END = 3;
    /**
     * Scrolling and clicks never leave this state on their own; only a caller's setState does.
     */
    public static final int STATE_NO_MORE_DATA = 4;

    @BindView(R.id.footer_refresh)
    public ProgressWheel progressWheel;
    @BindView(R.id.footer_text)
    public TextView footerText;

    public OnLoadMoreListener listener;
    public int state = STATE_IDLE;

    public LoadMoreHelper(@NonNull Context context, @NonNull HeaderAndFooterRecyclerView recyclerView) {
        // The footer container is passed so the layout gets fitting layout params, but it isn't
        // attached here because addFooterView adds it. Binding after inflation fills progressWheel
        // and footerText before any setState can touch them.
        View footer = LayoutInflater.from(context).inflate(R.layout.layout_footer, recyclerView.getFooterContainer(), false);
        recyclerView.addFooterView(footer);
        ButterKnife.bind(this, footer);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Direction 1 means downward, so false means the list is at its bottom or too
                // short to scroll.
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    loadMoreIfNeeded();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    loadMoreIfNeeded();
                }
            }
        });
    }

    // Starts loading only from the two states that allow another page to be requested.
    public final void loadMoreIfNeeded() {
        // Switching to LOADING first blocks the repeated scroll callbacks until the state is set
        // back to END or ERROR. The state becomes LOADING even when no listener is set.
        if (getState() == STATE_END || getState() == STATE_ERROR) {
            setState(STATE_LOADING);
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @LoadState
    public int getState() {
        return state;
    }

    /**
     * The footer text is clickable in END, ERROR and NO_MORE_DATA; loadMoreIfNeeded starts a
     * load only from END or ERROR.
     */
    @OnClick(R.id.footer_text)
    public void onRetryClick() {
        loadMoreIfNeeded();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setState(@LoadState int state) {
        // Setting the current state again is a no-op, so repeated calls don't redo the footer
        // views.
        if (this.state == state) return;
        this.state = state;
        switch (state) {
            case STATE_IDLE: {
                progressWheel.setVisibility(View.INVISIBLE);
                progressWheel.stopSpinning();
                footerText.setVisibility(View.INVISIBLE);
                footerText.setText(null);
                footerText.setClickable(false);
                break;
            }
            case STATE_LOADING: {
                progressWheel.setVisibility(View.VISIBLE);
                progressWheel.spin();
                footerText.setVisibility(View.INVISIBLE);
                footerText.setText(null);
                footerText.setClickable(false);
                break;
            }
            case STATE_ERROR: {
                progressWheel.setVisibility(View.INVISIBLE);
                progressWheel.stopSpinning();
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(R.string.click_retry_loading);
                footerText.setClickable(true);
                break;
            }
            case STATE_END: {
                progressWheel.setVisibility(View.INVISIBLE);
                progressWheel.stopSpinning();
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(null);
                footerText.setClickable(true);
                break;
            }
            case STATE_NO_MORE_DATA: {
                progressWheel.setVisibility(View.INVISIBLE);
                progressWheel.stopSpinning();
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(R.string.all_data_is_loaded);
                footerText.setClickable(true);
                break;
            }
            // Any value outside the five constants throws an AssertionError.
            default:
                throw new AssertionError("Unknow load more state.");
        }
    }

    /**
     * Moves to STATE_NO_MORE_DATA, which shows the all-data-loaded footer text.
     */
    public void showNoMoreData() {
        setState(STATE_NO_MORE_DATA);
    }

    /**
     * The footer then shows the retry text, and either a click or another scroll to the bottom can
     * start the next load.
     */
    public void showError() {
        setState(STATE_ERROR);
    }

    /**
     * Called once per switch to LOADING. The implementer must later move the state to END, ERROR
     * or NO_MORE_DATA. Otherwise it stays LOADING and no further loads start.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
