/*
 * Binds RecommendUserActivity's recycler_view and follow views to its mRecyclerView and mFollow
 * fields, both as required lookups, and nulls them on unbind.
 */
package com.quanolin.qingqing.activity.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class RecommendUserActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeat call throw.
     */
    public RecommendUserActivity target;

    @UiThread
    public RecommendUserActivity_ViewBinding(RecommendUserActivity target) {
        // The decor view is the search root, so this needs the content view already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendUserActivity_ViewBinding(RecommendUserActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mFollow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'mFollow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mFollow = null;
    }
}
