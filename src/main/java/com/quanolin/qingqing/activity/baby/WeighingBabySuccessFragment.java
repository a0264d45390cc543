/*
 * Shows the result of a baby weighing, saves it and lets the user open the full report.
 * newInstance packs the report, the weighing body, the last weight, the data scale and the JSON
 * object into arguments. initData unpacks them. initView and loadData read report, so initData
 * must run before them. loadData applies the report's skin, and its callback then schedules a save
 * through BabyWeighingPresenter 500 ms later on the person image. The save button opens
 * ReportActivity and finishes the host activity; the close button only finishes it.
 */
package com.quanolin.qingqing.activity.baby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import base.BaseFragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import di.FragmentComponent;

import fj.c_2;

import formatter.WeightFormatter;

import presenter.BabyWeighingPresenter;

import utils.ClickBinder;
import utils.SkinUtils;

public class WeighingBabySuccessFragment extends BaseFragment<BabyWeighingPresenter> {

    /**
     * Argument keys shared by newInstance and initData; the two must use the same strings.
     */
    public static final String REPORT_KEY = "report";
    public static final String WEIGHT_KEY = "weight";
    public static final String LAST_WEIGHT_KEY = "lastWeight";
    public static final String WEIGHT_JSON_KEY = "weightJson";
    public static final String DATA_SCALE_KEY = "dataScale";
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    public ReportEntity report;
    @BindView(R.id.tv_weight_tip_one)
    public TextView mTvWeightTipOne;
    @BindView(R.id.tv_weight_tip_two)
    public TextView mTvWeightTipTwo;
    @BindView(R.id.tv_weight)
    public TextView mTvWeight;
    @BindView(R.id.iv_person)
    public ImageView mIvPerson;
    @BindView(R.id.tv_save_baby_data)
    public TextView mTvSaveBabyData;
    @BindView(R.id.ll_baby_success)
    public LinearLayout mLlBabySuccess;
    public WeighingBody weightBody;
    public double weight;
    public double lastWeight;
    public int dataScale;
    public int unit;
    /**
     * Rebuilt in initData by parsing the JSON string stored under WEIGHT_JSON_KEY, so it is a new
     * object, not the one passed to newInstance.
     */
    public JsonObject weightJsonObject;

    public static WeighingBabySuccessFragment newInstance(ReportEntity report, WeighingBody weight, double lastWeight, JsonObject weightJsonObject, int dataScale) {
        Bundle args = new Bundle();
        args.putParcelable(REPORT_KEY, report);
        args.putParcelable(WEIGHT_KEY, weight);
        args.putDouble(LAST_WEIGHT_KEY, lastWeight);
        args.putInt(DATA_SCALE_KEY, dataScale);
        c_2.e("respJsonObject %s, json %s", weightJsonObject, new Gson().toJson(weightJsonObject));
        // The JsonObject is stored as a Gson string because a Bundle cannot hold it directly. A
        // null object becomes the text "null", which parses to JSON null, and then getAsJsonObject
        // in initData throws.
        args.putString(WEIGHT_JSON_KEY, new Gson().toJson(weightJsonObject));
        WeighingBabySuccessFragment fragment = new WeighingBabySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from the delayed post. The null check skips the save when the views were unbound during
     * the 500 ms wait. The presenter is attached before saveReport so that it has a view to report
     * to.
     */
    private void refreshBmi() {
        if (mIvPerson == null) {
            return;
        }
        mPresenter.attachView(this);
        saveWeighingResult(weightBody);
    }

    /**
     * Only the BMI of data is logged; the save always sends the weightBody field, together with
     * the report's user id and the parsed JSON object.
     */
    public final void saveWeighingResult(WeighingBody data) {
        c_2.e("称重bmi为：%f", data.getBmi());
        mPresenter.saveReport(report.getUser().getId(), weightBody, report, weightJsonObject);
    }

    @Override
    public void loadData() {
        c_2.e("开始换肤");
        // In the skin callback, a() shows the loading indicator. Both b() and onFailed hide it and
        // schedule the save, so the result is saved whether or not the skin loads.
        SkinUtils.loadSkin(report.getSkinName(), new ri.c_2.b_2() {
            @Override
            public void b() {
                hideLoading();
                onRequestFinished(WeighingBabySuccessFragment.this);
            }

            @Override
            public void onFailed(String msg) {
                hideLoading();
                onRequestFinished(WeighingBabySuccessFragment.this);
            }

            @Override
            public void a() {
                showLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weighing_parents;
    }

    @Override
    public void setupFragmentComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void initData() {
        report = getArguments().getParcelable(REPORT_KEY);
        weightBody = getArguments().getParcelable(WEIGHT_KEY);
        weight = weightBody.getWeight();
        // -1 is returned when the key is absent; newInstance always writes it, so the default only
        // applies to arguments built some other way.
        lastWeight = getArguments().getDouble(LAST_WEIGHT_KEY, -1);
        dataScale = getArguments().getInt(DATA_SCALE_KEY,0);
        String weightJsonStr = getArguments().getString(WEIGHT_JSON_KEY);
        c_2.e("weightJson %s",weightJsonStr);

        weightJsonObject = new JsonParser()
                .parse(weightJsonStr).getAsJsonObject();
    }

    @Override
    public void initListener() {
        ClickBinder.bindClick(mIvClose, view -> getActivity().finish());
        // Saving is not triggered here; this button only opens the report screen.
        ClickBinder.bindClick(mTvSaveBabyData, view -> {
            shareReport();
        });
    }

    @Override
    public void initView() {
        mTvWeightTipOne.setText(R.string.hodeBabyWeightTitle);
        mTvWeightTipTwo.setText("");
        mLlBabySuccess.setVisibility(View.VISIBLE);
        mIvPerson.setImageResource(R.mipmap.icon_baby);
        unit = report.getUser().getUnit();
        mTvWeight.setText(formatWeightText(weight,unit,dataScale));
    }

    /**
     * Close is disabled first so that it cannot also finish the activity while the transition
     * runs. mTvWeight is shared into ReportActivity under the shareTextWeighing transition name.
     * The report goes with the key "report" and fromME set to true, and then the host activity
     * finishes.
     */
    public final void shareReport() {
        c_2.b("最终的数据报告：%s", report.toString());
        mIvClose.setEnabled(false);
        Intent intent = new Intent(mContext, ReportActivity.class);
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, mTvWeight, getString(R.string.shareTextWeighing));
        Bundle b = new Bundle();
        b.putParcelable("report", report);
        b.putBoolean("fromME", true);
        intent.putExtras(b);
        startActivity(intent, compat.toBundle());
        mActivity.finish();
    }

    /**
     * Static hop used by the skin callback to reach the fragment instance.
     */
    public static void onRequestFinished(WeighingBabySuccessFragment fragment) {
        fragment.scheduleSave();
    }

    public final void scheduleSave() {
        if (mIvPerson == null) {
            return;
        }
        // The delay runs through the view's handler. If the view is detached first the save may
        // never run, which is why refreshBmi checks the views again.
        mIvPerson.postDelayed(() -> refreshBmi(), 500);
    }

    /**
     * Replaces only the report; later saves, the weight text and sharing all read this field.
     */
    public void setReport(ReportEntity report, double lastWeight) {
        this.report = report;
    }

    public void finishActivity() {
        mActivity.finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final String formatWeightText(double weight, int unit, int dataScale) {
        // The weight is passed as kilograms and converted by WeightFormatter using the user's
        // unit, the data scale and the report's label.
        return WeightFormatter.format(weight, "kg", unit,dataScale,report.getLabel());
    }
}
