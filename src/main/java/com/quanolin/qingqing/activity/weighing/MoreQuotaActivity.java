/*
 * Shows a list of quotas the user can pick, keeps a running total of the picked ones, and passes
 * the picks on to a payment screen. initViews creates the adapter, so initListeners and showQuotas
 * depend on initViews having run first. initData asks the presenter to load quotas, and showQuotas
 * fills the adapter with the list it receives. When the payment screen reports success, this
 * screen hands RESULT_OK back to whoever started it and closes.
 */
package com.quanolin.qingqing.activity.weighing;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.weighing.adapter.MoreQuotaAdapter;
import app.component.ActivityInjector;
import com.quanolin.qingqing.core.presenter.weighing.MoreQuotaPresenter;
import com.quanolin.qingqing.core.models.entities.weighing.QuotaEntity;
import com.quanolin.qingqing.util.PriceFormatter;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import com.quanolin.qingqing.util.ViewUtils;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;

import java.util.List;

public class MoreQuotaActivity extends BaseActivity<MoreQuotaPresenter> {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.title_right_img)
    ImageView mTitleRightImg;
    @BindView(R.id.title_bg)
    ImageView mTitleBg;
    @BindView(R.id.item_recycler_view)
    RecyclerView mItemRecyclerView;
    @BindView(R.id.total_label)
    TextView mTotalLabel;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.choose_complete)
    TextView mChooseComplete;
    @BindView(R.id.bottom_box)
    RelativeLayout mBottomBox;
    @BindView(R.id.have_content)
    RelativeLayout mHaveContent;
    @BindView(R.id.no_content)
    TextView mNoContent;
    @BindView(R.id.title_layout_wrapper)
    ConstraintLayout mTitleLayoutWrapper;

    /**
     * Created in initViews and null until then, so the listeners and showQuotas must not run
     * before initViews.
     */
    private MoreQuotaAdapter adapter;

    /**
     * Request code for the payment screen; onActivityResult reacts only to results tagged with it.
     */
    private final int REQUEST_CODE = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_quota;
    }

    @Override
    public void initViews() {
        mTitle.setText(R.string.quotaTitle);
        mTitleBg.setVisibility(View.VISIBLE);
        // Turns off the list's own nested scrolling, so scrolling is left to the enclosing layout.
        mItemRecyclerView.setNestedScrollingEnabled(false);
        adapter = new MoreQuotaAdapter(context);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        mItemRecyclerView.setLayoutManager(layoutManager);
        mItemRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClick(mBack, view -> finish());

        ViewUtils.setOnClick(mChooseComplete, view -> {
            // With nothing selected the tap does nothing. Otherwise the selected quotas go to the
            // payment screen, and its outcome comes back through onActivityResult.
            if (adapter.getSelectedCount() > 0) {
                QuotaPayActivity.start(MoreQuotaActivity.this, adapter.getSelectedQuotas(), REQUEST_CODE);
            }
        });

        // Each quota click recomputes the total from the adapter's current selection rather than
        // adjusting the old value.
        adapter.setOnQuotaClickListener(this::updateTotal);
    }

    private void updateTotal() {
        // The shown total is a one-character currency sign followed by the formatted sum of the
        // selected quotas.
        mTotal.setText(String.format("\uffe5%s", PriceFormatter.format(adapter.getSelectedTotal())));
    }

    public void loadData() {
        presenter.loadQuotas();
    }

    @Override
    public void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectMoreQuotaActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForView(this, 0, mTitleLayoutWrapper);
    }

    /**
     * Replaces the adapter's list and redraws every row. An empty list still clears the old rows
     * and also shows a toast.
     */
    public void showQuotas(List<QuotaEntity> quotaList) {
        adapter.setQuotaList(quotaList);
        adapter.notifyDataSetChanged();
        if (quotaList.isEmpty()) {
            ToastUtils.show(R.string.noMoreQuota);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the payment screen started here passes RESULT_OK on to
        // this screen's starter and closes this screen. Any other result leaves the list open.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Started for a result so the caller's own onActivityResult sees the RESULT_OK set after a
     * successful payment.
     */
    public static void start(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, MoreQuotaActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
