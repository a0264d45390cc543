/*
 * Shows the result of a finished weighing: the report, the weighing body, the previous weight, a
 * decimal scale and a weight payload stored as a string are read from the fragment arguments, and
 * the weight is shown as a number part, a decimal part and a unit. When startDataUpload runs, it
 * changes the avatar behind a loading indicator, loads it, and half a second later checks the
 * weighing status code, which picks a spoken message and a dialog. Every path except the recheck
 * dialog reaches submitAndEnableReport, at once or when the dialog button is tapped. That method
 * submits through the presenter and makes the report entry usable three seconds later. Tapping the
 * entry opens the report screen and finishes the host, which must be a WeightingActivity because
 * of the casts.
 */
package com.quanolin.qingqing.activity.weighing.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.l_2;

import butterknife.BindView;

import cd.WeightUtils;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.activity.weighing.WeightingActivity;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.widget.WeightNumberTextView;

import fj.c_2;

import gc.ReportEvent;

import h7.f_2;
import h7.o_2;
import h7.q_2;

import java.util.concurrent.TimeUnit;

import je.g_2;

import jb.FragmentComponent;

import ma.BaseFragment;

import tc.WeighingPresenter;

import bus.RxBus;

import zc.AvatarChanger;
import zc.AvatarLoader;
import zc.ClickBinder;
import zc.ScreenUtils;
import zc.UnitFormatter;
import zc.WeightFormatter;

public class WeighingSuccessFragment extends BaseFragment<WeighingPresenter> {
    public static final String REPORT_KEY = "report";
    public static final String WEIGHT_KEY = "weight";
    public static final String LAST_WEIGHT_KEY = "lastWeight";
    public static final String WEIGHT_JSON_KEY = "weightJson";
    public static final String DATA_SCALE_KEY = "dataScale";
    /**
     * Time in milliseconds between submitting the weight and enabling the report entry.
     */
    public static final int DELAY_MILLIS = 3000;

    @BindView(R.id.user_avatar)
    public ImageView mUserAvatar;
    @BindView(R.id.user_name)
    public TextView mUserName;
    @BindView(R.id.number)
    public WeightNumberTextView mNumber;
    @BindView(R.id.dot)
    public WeightNumberTextView mDot;
    @BindView(R.id.weighing_box)
    public FrameLayout mWeighingBox;
    @BindView(R.id.weight_report)
    public TextView mWeightReport;
    @BindView(R.id.close)
    public ImageView mClose;
    @BindView(R.id.unit)
    public WeightNumberTextView mUnit;
    @BindView(R.id.weighing_wrapper)
    public ConstraintLayout mWeighingWrapper;
    /**
     * Copied from weighingBody in initData, so the two always start out equal.
     */
    public double weight;
    public WeighingBody weighingBody;
    /**
     * A value of -1 means no earlier weight, which turns off the jump check in handleWeightStatus.
     */
    public double lastWeight;
    /**
     * Number of decimals used when formatting and converting; it is 0 if the argument is absent.
     */
    public int dataScale;
    public ReportEntity report;
    /**
     * Rebuilt in initData from the string stored under WEIGHT_JSON_KEY and passed along with each
     * submission.
     */
    public o_2 weightData;

    /**
     * The weight payload is stored as the string from f_2().x rather than as a parcelable, and
     * initData parses it back with q_2.
     */
    public static WeighingSuccessFragment newInstance(ReportEntity report, WeighingBody weight, double lastWeight, o_2 weightData, int dataScale) {
        Bundle args = new Bundle();
        WeighingSuccessFragment fragment = new WeighingSuccessFragment();
        args.putParcelable(REPORT_KEY, report);
        args.putParcelable(WEIGHT_KEY, weight);
        args.putDouble(LAST_WEIGHT_KEY, lastWeight);
        args.putInt(DATA_SCALE_KEY, dataScale);
        // Logs the payload and its string form, so it is serialized twice.
        c_2.e("respJsonObject %s, json %s", weightData, new f_2().x(weightData));
        args.putString(WEIGHT_JSON_KEY, new f_2().x(weightData));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mUserAvatar is null once the view bindings are cleared, so a delayed call after unbinding
     * does nothing. The view is attached before status handling because the dialog callbacks call
     * into the presenter.
     */
    private void checkWeightStatus() {
        if (mUserAvatar != null) {
            presenter.attachView(this);
            handleWeightStatus(weighingBody);
        }
    }

    /**
     * Example of the jump check: with lastWeight 60.0, a weight of 62.5 differs by 2.5, which is
     * over 2, so the recheck dialog opens. A weight of 61.9 differs by 1.9 and goes on to submit.
     */
    public final void handleWeightStatus(WeighingBody weight) {
        String dialogContent;
        c_2.e("称重状态为：%s", weight.getStatus());
        switch(weight.getStatus()) {
            case 4009:
            case 4008:
                // The spoken text uses the weight converted with dataScale and the report height,
                // plus a hint that depends on gender.
                dialogContent = getString(R.string.weightVoiceNoData, UnitFormatter.format(WeightUtils.convertWeightWithScale(weight.getWeight(), "kg", report.getUser().getGender(), dataScale, report.getHeight()),
                        "kg", report.getUser().getGender()), WeightUtils.getWeightHint(report.getUser().getGender()));
                ((WeightingActivity) activity).speak(dialogContent, "success");
                // A large jump from the last known weight asks the user to recheck
                if (lastWeight != -1 && Math.abs(weight.getWeight() - lastWeight) > 2) {
                    showRecheckDialog();
                } else {
                    dialogContent = getString(R.string.weightDialogCheck2Desc);
                    // The only button, R.string.sure, submits, so the submission waits until the
                    // user confirms.
                    AlertDialog dialog = new AlertDialog.Builder(context).n(dialogContent)
                            .d(false).B(R.string.sure,
                                    (dialog1, which) -> {
                                        submitAndEnableReport();
                                    }).a();
                    dialog.show();
                    // The button bar is found through the positive button after show(). Its spacer
                    // is hidden and its gravity centered so the single button sits centered at the
                    // bottom.
                    ButtonBarLayout layout = (ButtonBarLayout) dialog.a(DialogInterface.BUTTON_POSITIVE).getParent();
                    Space space = layout.findViewById(R.id.spacer);
                    if (space != null) {
                        space.setVisibility(View.GONE);
                    }
                    layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                }
                break;
            // No speech and no jump check here; the dialog appears at once and its button submits.
            case 4013:
                dialogContent = getString(R.string.weightValueInvalid);
                AlertDialog dialog = new AlertDialog.Builder(context).n(dialogContent)
                        .d(false).B(R.string.sure,
                        (dialog1, which) -> {
                            submitAndEnableReport();
                        }).a();
                dialog.show();
                ButtonBarLayout layout = (ButtonBarLayout) dialog.a(DialogInterface.BUTTON_POSITIVE).getParent();
                Space space = layout.findViewById(R.id.spacer);
                if (space != null) {
                    space.setVisibility(View.GONE);
                }
                layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
            case 4007:
                dialogContent = getString(R.string.weightDialogCheck102Desc);
                dialog = new AlertDialog.Builder(context).n(dialogContent)
                        .d(false).B(R.string.sure,
                        (dialog1, which) -> {
                            submitAndEnableReport();
                        }).a();
                dialog.show();
                layout = (ButtonBarLayout) dialog.a(DialogInterface.BUTTON_POSITIVE).getParent();
                space = layout.findViewById(R.id.spacer);
                if (space != null) {
                    space.setVisibility(View.GONE);
                }
                layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
             case 4006:
                dialogContent = getString(R.string.weightDialogCheck101Desc);
                dialog = new AlertDialog.Builder(context).n(dialogContent)
                        .d(false).B(R.string.sure,
                                (dialog1, which) -> {
                                    submitAndEnableReport();
                                }).a();
                dialog.show();
                layout = (ButtonBarLayout) dialog.a(DialogInterface.BUTTON_POSITIVE).getParent();
                space = layout.findViewById(R.id.spacer);
                if (space != null) {
                    space.setVisibility(View.GONE);
                }
                layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
            // Any status not listed above is treated as a normal reading.
            default:
                dialogContent = getString(R.string.weightSuccessVoice, UnitFormatter.format(WeightUtils.convertWeightWithScale(weight.getWeight(), "kg", report.getUser().getGender(), dataScale, report.getHeight()),
                        "kg", report.getUser().getGender()), WeightUtils.getWeightHint(report.getUser().getGender()));
                ((WeightingActivity) activity).speak(dialogContent, "success");
                if (lastWeight != -1 && Math.abs(weight.getWeight() - lastWeight) > 2) {
                    showRecheckDialog();
                } else {
                    submitAndEnableReport();
                }
                break;
        }
    }

    /**
     * Both entries are disabled first, so a second tap during the transition cannot start the
     * report screen twice.
     */
    public final void openReport() {
        mWeighingWrapper.setEnabled(false);
        mWeightReport.setEnabled(false);
        Intent intent = new Intent(context, ReportActivity.class);
        // The wrapper is the shared element of the transition, named by
        // R.string.shareTextWeighing.
        f0.c_2 transitionActivityOptions = f0.c_2.f(activity, mWeighingWrapper, getString(R.string.shareTextWeighing));
        Bundle bundle = new Bundle();
        bundle.putParcelable("report", report);
        bundle.putBoolean("fromME", true);
        intent.putExtras(bundle);
        startActivity(intent, transitionActivityOptions.l());
        activity.finish();
    }

    public final void loadAvatar() {
        AvatarLoader.load(report.getUser().getAvatarPath(),
                report.getUser().getAvatarUrl(), mUserAvatar);
        // The 500 ms delay runs the status check on the avatar view's queue; checkWeightStatus
        // does nothing if the view has been unbound by then.
        mUserAvatar.postDelayed(() -> checkWeightStatus(),500);
    }

    /**
     * Replaces the report, shows the report entry and posts a ReportEvent keyed by the user id to
     * other RxBus subscribers.
     */
    public void showReport(ReportEntity report, double lastWeight) {
        setReport(report);
        mWeightReport.setVisibility(View.VISIBLE);
        mWeighingWrapper.setEnabled(true);
        RxBus.getDefault().post(new ReportEvent(report.getUserId(), report));
    }

    /**
     * The left button submits the reading through the presenter without the delayed enabling done
     * by submitAndEnableReport. The right button asks the presenter to weigh again.
     */
    public final void showRecheckDialog() {
        AlertDialog dialog;
        View view = getLayoutInflater().inflate(R.layout.diaolog_comm, null, false);
        TextView content1 = view.findViewById(R.id.content1);
        content1.setText(R.string.weightDialogTitle);
        TextView content2 = view.findViewById(R.id.content2);
        content2.setText(R.string.weightDialogDesc);
        TextView cancel = view.findViewById(R.id.left);
        cancel.setText(R.string.shareSave);
        TextView ok = view.findViewById(R.id.right);
        ok.setText(R.string.weightDialogRecheck);
        dialog = new AlertDialog.Builder(context).M(view).a();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.submitWeight(report.getUser().getId(), weighingBody, report, weightData);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.recheckWeight(report);
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_shape);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is set after show(), to 80% of the screen; for example, a 1080-pixel screen
        // gives a dialog 864 pixels wide.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Submits first, then waits DELAY_MILLIS on the l_2 chain before enabling the wrapper and
     * showing the report link.
     */
    public final void submitAndEnableReport() {
        presenter.submitWeight(report.getUser().getId(), weighingBody, report, weightData);
        l_2.y7(DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .p6(ef.b_2.a())
                .p4(ee.a_2.c())
                .B0(s(d9.c_2.DESTROY))
                .j6(new g_2<Long>() {
                    @Override
                    public void b(@fe.f_2 Long aLong) throws Exception {
                        mWeighingWrapper.setEnabled(true);
                        mWeightReport.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_weighing_step_success;
    }

    @Override
    public void initListener() {
        // The wrapper starts disabled in initView, so taps on it do nothing until it is enabled
        // after the submission.
        ClickBinder.bindClick(mClose, v -> getActivity().finish());
        ClickBinder.bindClick(mWeighingWrapper, v -> openReport());
        ClickBinder.bindClick(mWeightReport, v -> openReport());
    }

    @Override
    public void initView() {
        // Uses report, weight and dataScale, so it needs the values that initData sets.
        mWeightReport.setText(getString(R.string.weightReport) + ">>");
        mWeighingWrapper.setEnabled(false);
        mUserName.setText(report.getUser().getName());
        //体重展示
         String[] weighingString;
        // Gender 3 splits the raw weight directly. Gender 1 converts it and formats it to 1
        // decimal. Any other value converts it and formats it to dataScale decimals, so dataScale
        // 2 gives two decimals.
        if (report.getUser().getGender() == 3) {
            weighingString = WeightUtils.splitWeight(weight);
        } else if (report.getUser().getGender() == 1) {
            weighingString = WeightFormatter.formatWeight(WeightUtils.convertWeight(weight, "kg", report.getUser().getGender(), report.getHeight()), 1);
        } else {
            weighingString = WeightFormatter.formatWeight(WeightUtils.convertWeight(weight, "kg", report.getUser().getGender(), report.getHeight()), dataScale);
        }
        // Index 0 goes to the number view and index 1 to the decimal view, which also takes the
        // gender.
        mNumber.setNumber(weighingString[0]);
        mDot.setDecimal(weighingString[1], report.getUser().getGender());
        mUnit.setText(WeightUtils.getUnitText("kg", report.getUser().getGender()));
    }

    @Override
    public void initData() {
        // Only the parcelable arguments are read without a default; lastWeight falls back to -1
        // and dataScale to 0.
        report = getArguments().getParcelable(REPORT_KEY);
        weighingBody = getArguments().getParcelable(WEIGHT_KEY);
        weight = weighingBody.getWeight();
        lastWeight = getArguments().getDouble(LAST_WEIGHT_KEY, -1);
        dataScale = getArguments().getInt(DATA_SCALE_KEY, 0);
        String weightJson = getArguments().getString(WEIGHT_JSON_KEY);
        c_2.e("weightJson %s", weightJson);
        weightData = new q_2().c(weightJson).t();
    }

    @Override
    public void injectComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void startDataUpload() {
        // The avatar-change callback shows loading in a(). Both b() and onFailed hide it and load
        // the avatar, so the status check runs whether or not the change succeeds.
        c_2.e("开始换肤");
        AvatarChanger.changeAvatar(report.getUserId(), new ri.c_2.b_2() {
            @Override
            public void b() {
                hideLoading();
                loadAvatar();
            }

            @Override
            public void onFailed(String errorMessage) {
                hideLoading();
                loadAvatar();
            }

            @Override
            public void a() {
                showLoading();
            }
        });
    }

    /**
     * Hands the end of the weighing back to the host activity.
     */
    public void finishWeighing() {
        ((WeightingActivity) activity).completeWeighing();
    }

    /**
     * Later reads in openReport, the dialogs and the submissions use whichever report was set
     * last.
     */
    public void setReport(ReportEntity report) {
        this.report = report;
    }
}
