/*
 * Shows the report-generating screen, then hands a finished weighing to the presenter for parsing.
 * newInstance packs the report, the weighing body, a previous weight, a data scale and a JSON
 * object into arguments; initData unpacks them, initView fills the screen, and initAfterViews
 * switches the skin for the report's device vendor. Whether the skin loads or fails, a refresh 500
 * ms later attaches the presenter and calls parseReport. The next button opens ReportActivity with
 * the report and a shared-element transition, then finishes the current activity.
 */
package app.weighing.ui2;

import logging.Logger;

import app.base.BaseFragment;
import app.body.composition.BodyCompositionCalculator;
import app.util.SkinChangeManager;
import app.util.ViewClickUtils;
import app.skin.callback.SkinManager;
import app.component.LoginComponent;
import app.weighing.presenter.ReportParsePresenter;

import binding.BindView;

import androidx.core.app.ActivityOptionsCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

/**
 * 报告生成页
 */
public class ReportFragment extends BaseFragment<ReportParsePresenter> {

    @BindView(R.id.tv_title1)
    public TextView titleText;
    @BindView(R.id.tv_title2)
    public TextView subtitleText;
    @BindView(R.id.tv_weight)
    public TextView weightText;
    @BindView(R.id.image_fat_state)
    public ImageView statusImage;
    @BindView(R.id.tv_next)
    public TextView nextButton;
    @BindView(R.id.iv_report_cancel)
    public ImageView cancelButton;

    @BindView(R.id.ll_report_body_item_layout)
    public LinearLayout contentLayout;

    public static final String WEIGHT_KEY = "weight";
    public static final String LAST_WEIGHT_KEY = "lastWeight";
    public static final String WEIGHT_JSON_KEY = "weightJson";
    public static final String DATA_SCALE_KEY = "dataScale";
    public static final String REPORT_KEY = "report";

    public WeighingBody weighingBody;
    public double currentWeight;
    public double previousWeight;
    public ReportEntity report;
    public int dataScale;
    public JsonObject weightJsonObject;
    public int bmiLevel;

    /**
     * A JsonObject can't go into a Bundle directly, so it is stored as JSON text with Gson and
     * parsed back in initData.
     */
    public static ReportFragment newInstance(ReportEntity report, WeighingBody weight, double lastWeight, JsonObject json, int dataScale) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(REPORT_KEY, report);
        bundle.putParcelable(WEIGHT_KEY, weight);
        bundle.putDouble(LAST_WEIGHT_KEY, lastWeight);
        bundle.putInt(DATA_SCALE_KEY, dataScale);
        Logger.log("respJsonObject %s, json %s", json, new Gson().toJson(json));
        bundle.putString(WEIGHT_JSON_KEY, new Gson().toJson(json));

        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setReport(ReportEntity report, double weight) {
        this.report = report;
    }

    @Override
    public void initData() {
        report = getArguments().getParcelable(REPORT_KEY);
        weighingBody = getArguments().getParcelable(WEIGHT_KEY);
        currentWeight = weighingBody.getWeight();
        // Falls back to -1.0 when no previous weight was stored.
        previousWeight = getArguments().getDouble(LAST_WEIGHT_KEY, -1.0);
        dataScale = getArguments().getInt(DATA_SCALE_KEY, 0);
        String jsonData = getArguments().getString(WEIGHT_JSON_KEY);
        Logger.log("weightJson %s", jsonData);
        JsonParser parser = new JsonParser();
        // The stored text must hold a JSON object; getAsJsonObject throws for any other JSON type.
        weightJsonObject = parser.parse(jsonData).getAsJsonObject();
    }

    @Override
    public void initListener() {
        // Cancel finishes the activity directly; next goes through openReportActivity.
        ViewClickUtils.setClickListener(cancelButton, (v -> getActivity().finish()));
        ViewClickUtils.setClickListener(nextButton, (v -> {
            openReportActivity();
        }));
    }

    @Override
    public void initView() {
        titleText.setText(R.string.report_generating);
        subtitleText.setText("");
        contentLayout.setVisibility(View.VISIBLE);
        statusImage.setImageResource(R.drawable.body_darkness_circle_rotatelayer);
        // The profile's weight unit is kept in bmiLevel and passed as the level to formatWeight.
        bmiLevel = report.getProfile().getWeightUnit();
        weightText.setText(formatWeight(currentWeight, bmiLevel, dataScale));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_3;
    }

    @Override
    public void initAfterViews() {
        Logger.log("开始换肤");
        // onSuccess and onFailed both dismiss the progress and schedule the same refresh, so
        // report parsing goes ahead even when the skin fails to load.
        SkinChangeManager.changeSkin(report.getDeviceVendor(), new SkinManager.SkinLoadCallback() {
            @Override
            public void onStart() {
                showProgress(null, null);
            }

            @Override
            public void onSuccess() {
                dismissProgress();
                refreshWeight(ReportFragment.this);
            }

            @Override
            public void onFailed(String s) {
                dismissProgress();
                refreshWeight(ReportFragment.this);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The body argument feeds only the log line; the presenter receives the profile id, the
     * weighingBody field, the report and the parsed JSON.
     */
    public final void uploadWeighing(WeighingBody body) {
        Logger.log("秤重bmi为：%f", body.getBmi());
        presenter.parseReport(report.getProfile().getId(), weighingBody, report, weightJsonObject);
    }

    public final String formatWeight(double weight, int level, int scale) {
        // Uses the report's device type as the unit name.
        return BodyCompositionCalculator.formatWeightWithUnit(weight, "kg", level, scale, report.getDeviceType());
    }

    public final void openReportActivity() {
        Logger.e("最终的数据报告：%s", report.toString());
        // Cancel is disabled before leaving, so it can't be tapped while the transition runs.
        cancelButton.setEnabled(false);

        Intent intent = new Intent(context, ReportActivity.class);
        // The shared element is the weight text, matched by the transition name taken from the
        // weight string resource.
        ActivityOptionsCompat transitionHelper = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, weightText, getString(R.string.weight));
        Bundle bundle = new Bundle();
        bundle.putParcelable(REPORT_KEY, report);
        bundle.putBoolean("fromME", true);
        intent.putExtras(bundle);
        startActivity(intent, transitionHelper.toBundle());
        // Finishing removes this screen once ReportActivity has been started.
        activity.finish();
    }

    public static void refreshWeight(ReportFragment fragment) {
        fragment.scheduleRefresh();
    }

    public final void scheduleRefresh() {
        // Waits 500 ms on the status image's message queue before loading.
        statusImage.postDelayed(this::loadReportData, 500);
    }

    public final void loadReportData() {
        // Skips loading when the views were unbound during the delay; attachView comes first so
        // the presenter holds this fragment before parseReport is requested.
        if (statusImage != null) {
            presenter.attachView(this);
            uploadWeighing(weighingBody);
        }
    }

    public void closeActivity() {
        activity.finish();
    }

    @Override
    public void setupComponent(LoginComponent component) {
        component.inject(this);
    }

}
