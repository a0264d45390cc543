/*
 * Connects the activity's @BindView fields to the views found under a given root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup goes through findRequiredViewAsType, so a missing id or a wrong view type fails at
 * binding, with the field name in the message.
 */
package com.quanolin.qingqing.activity.weighing;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanolin.qingqing.R;

public class QuotaPayActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null on unbind, which is how a second unbind is
     * detected.
     */
    private QuotaPayActivity target;

    @UiThread
    public QuotaPayActivity_ViewBinding(QuotaPayActivity target) {
        // The decor view holds the whole window content, so all nine ids are looked up under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuotaPayActivity_ViewBinding(QuotaPayActivity target, View source) {
        this.target = target;

        target.mTitleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'mTitleBg'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTitleLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.title_layout_wrapper, "field 'mTitleLayoutWrapper'", ConstraintLayout.class);
        target.mItemQuotaRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_quota_recycler_view, "field 'mItemQuotaRecyclerView'", RecyclerView.class);
        target.mItemPayMethodRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_pay_method_recycler_view, "field 'mItemPayMethodRecyclerView'", RecyclerView.class);
        target.mTotalLabel = Utils.findRequiredViewAsType(source, R.id.total_label, "field 'mTotalLabel'", TextView.class);
        target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
        target.mChooseComplete = Utils.findRequiredViewAsType(source, R.id.choose_complete, "field 'mChooseComplete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuotaPayActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so this binding no longer holds the activity.
        this.target = null;

        // Each view field is nulled, so the activity stops holding the views; code reading these
        // fields after unbind sees null.
        target.mTitleBg = null;
        target.mBack = null;
        target.mTitle = null;
        target.mTitleLayoutWrapper = null;
        target.mItemQuotaRecyclerView = null;
        target.mItemPayMethodRecyclerView = null;
        target.mTotalLabel = null;
        target.mTotal = null;
        target.mChooseComplete = null;
    }
}
