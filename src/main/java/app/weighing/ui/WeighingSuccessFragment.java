/*
 * Shows the finished weighing result and decides what happens to it. newInstance packs the report,
 * weighing body, previous weight, decimal scale and weight JSON (as a string) into the arguments.
 * initData restores them, and initView renders the weight in the profile's unit. initAfterViews
 * changes the skin for the device vendor, then loads the avatar and 500 ms later runs
 * showSuccessResult, which attaches the presenter and chooses a dialog or action from the weight
 * status code. Every path reaches the presenter, either through submitWeighing or through the
 * change/record dialog. The next button and the content tap become usable once a report loads, or
 * three seconds after submitting.
 */
package app.weighing.ui;

import app.weighing.presenter.WeighingSuccessPresenter;

import app.util.AvatarLoader;
import app.util.NumberFormatUtil;
import app.util.ScreenUtil;
import app.util.SkinChangeManager;
import app.util.ViewClickUtils;
import app.util.WeightFormatter;

import app.skin.callback.SkinManager;

import app.body.composition.BodyCompositionCalculator;

import app.base.BaseFragment;

import app.component.LoginComponent;

import logging.Logger;

import androidx.core.app.ActivityOptionsCompat;

import io.reactivex.functions.Consumer;

import bus.RxBus;

import io.reactivex.schedulers.Schedulers;

import com.trello.rxlifecycle2.android.FragmentEvent;

import app.event.ProfileUpdatedEvent;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.annotations.NonNull;

import binding.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.activity.weighing.WeightingActivity;
import com.quanolin.qingqing.core.models.bodies.weighing.WeighingBody;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.widget.WeightNumberTextView;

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

import java.util.concurrent.TimeUnit;

/***
 * 动画结束之后，显示称重结果的fragment
 */
public class WeighingSuccessFragment extends BaseFragment<WeighingSuccessPresenter> {

  public static final String REPORT_KEY = "report";
  public static final String WEIGHT_KEY = "weight";
  public static final String LAST_WEIGHT_KEY = "lastWeight";
  public static final String WEIGHT_JSON_KEY = "weightJson";
  public static final String DATA_SCALE_KEY = "dataScale";
  public static final int DELAY_MILLIS = 3000;
  public static final String TAG = "WeighingSuccessFragment";
  /**
   * A value of -1 means there is no previous weight, and it disables the weight-jump check.
   */
  public double lastWeight;
  public ReportEntity report;
  public WeighingBody weighingBody;
  public double weight;
  public int dataScale;
  public JsonObject weightData;

  @BindView(R.id.avatar_image)
  public ImageView avatarImage;
  @BindView(R.id.name_text)
  public TextView nameText;

  @BindView(R.id.integer_text)
  public WeightNumberTextView integerText;
  @BindView(R.id.decimal_text)
  public WeightNumberTextView decimalText;

  @BindView(R.id.container)
  public FrameLayout container;
  @BindView(R.id.next_button)
  public TextView nextButton;
  @BindView(R.id.close_image)
  public ImageView closeImage;
  @BindView(R.id.unit_text)
  public WeightNumberTextView unitText;
  @BindView(R.id.content_layout)
  public ConstraintLayout contentLayout;

  /**
   * Statuses 4008 and 4009 speak the result. Unless the weight jumped, they then show the
   * warning_unknown confirm. Statuses 4013, 4007 and 4006 each show their own confirm dialog, and
   * any other status speaks and submits directly. A jump needs a previous weight other than -1 and
   * a difference above 2.0; for example, 62.5 after 60.0 differs by 2.5 and opens the change
   * options dialog instead.
   */
  private void showResultDialog(WeighingBody weighingBody) {
    Logger.d("称重状态为：%s", weighingBody.getWeightStatus());
    switch (weighingBody.getWeightStatus()) {
      case 4008:
      case 4009:
        // The spoken text is the weight formatted in the profile's unit with dataScale decimals,
        // followed by the unit name. activity must be a WeightingActivity, or the cast throws.
        String text = getString(R.string.weight_success_voice_suffix,
            WeightFormatter.format(
                BodyCompositionCalculator.formatWeight(weighingBody.getWeight(),
                    "kg", report.getProfile().getWeightUnit(),
                    dataScale, report.getDeviceType()), "kg",
                report.getProfile().getWeightUnit()),
            BodyCompositionCalculator.getUnitName(report.getProfile().getWeightUnit()));
        ((WeightingActivity) activity).speak(text, "success");

        if (lastWeight != -1 && Math.abs(weighingBody.getWeight() - lastWeight) > 2.0) {
          showChangeOptionsDialog();
        } else {
          //弹窗提示，点击确定，进行后续操作
          String unknownText = getString(R.string.warning_unknown);
          // The dialog cannot be cancelled, so the confirm button, which submits the weighing, is
          // the only way out.
          AlertDialog dialog = new AlertDialog.Builder(context)
              .setMessage(unknownText)
              .setCancelable(false)
              .setPositiveButton(R.string.confirm, this::onSuccessConfirmed)
              .create();
          dialog.show();
          // The button and its parent bar are looked up after show(), once the dialog's views
          // exist. Hiding the spacer and centring the bar puts the single button in the middle.
          ButtonBarLayout buttonBarLayout = (ButtonBarLayout) dialog.getButton(DialogInterface.BUTTON_POSITIVE).getParent();
          Space space = buttonBarLayout.findViewById(R.id.pref_spacer);
          if (space != null) {
            space.setVisibility(View.GONE);
          }
          buttonBarLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }
        break;
      case 4013:
        // Same dialog layout with its own message, and confirming submits the weighing.
        String unknownText2 = getString(R.string.warning_unknown_tp);
        AlertDialog dialog1 = new AlertDialog.Builder(context)
            .setMessage(unknownText2)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm, this::onUnknownConfirmed)
            .create();
        dialog1.show();
        ButtonBarLayout buttonBarLayout1 = (ButtonBarLayout) dialog1.getButton(DialogInterface.BUTTON_POSITIVE).getParent();
        Space space1 = buttonBarLayout1.findViewById(R.id.pref_spacer);
        if (space1 != null) {
          space1.setVisibility(View.GONE);
        }
        buttonBarLayout1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        break;
      case 4007:
        // Same dialog layout for status 4007, and confirming still submits.
        String failedText = getString(R.string.warning_error);
        AlertDialog dialog2 = new AlertDialog.Builder(context)
            .setMessage(failedText)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm, this::onFailedConfirmed)
            .create();
        dialog2.show();
        ButtonBarLayout buttonBarLayout2 = (ButtonBarLayout) dialog2.getButton(DialogInterface.BUTTON_POSITIVE).getParent();
        Space space2 = buttonBarLayout2.findViewById(R.id.pref_spacer);
        if (space2 != null) {
          space2.setVisibility(View.GONE);
        }
        buttonBarLayout2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        break;
      case 4006:
        // Same dialog layout for status 4006, and confirming still submits.
        String deviceText = getString(R.string.warning_wrong_device);
        AlertDialog dialog3 = new AlertDialog.Builder(context)
            .setMessage(deviceText)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm, this::onWrongDeviceConfirmed)
            .create();
        dialog3.show();
        ButtonBarLayout buttonBarLayout3 = (ButtonBarLayout) dialog3.getButton(DialogInterface.BUTTON_POSITIVE).getParent();
        Space space3 = buttonBarLayout3.findViewById(R.id.pref_spacer);
        if (space3 != null) {
          space3.setVisibility(View.GONE);
        }
        buttonBarLayout3.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        break;
      default:
        // Uses the alternate voice string. Without a jump, the weighing is submitted with no
        // confirm dialog.
        String text1 = getString(R.string.weight_success_voice_suffix_tp,
            WeightFormatter.format(
                BodyCompositionCalculator.formatWeight(weighingBody.getWeight(),
                    "kg", report.getProfile().getWeightUnit(), dataScale,
                    report.getDeviceType()),
                "kg",
                report.getProfile().getWeightUnit()),
            BodyCompositionCalculator.getUnitName(report.getProfile().getWeightUnit()));
        ((WeightingActivity) activity).speak(text1, "success");

        if (lastWeight != -1 && Math.abs(weighingBody.getWeight() - lastWeight) > 2.0) {
          showChangeOptionsDialog();
        } else {
          submitWeighing();
        }
        break;
    }
  }

  /**
   * Disables both report entry points first, so repeated taps cannot start a second report screen.
   * It then opens ReportActivity with a shared-element transition on contentLayout and finishes
   * the weighing activity.
   */
  private void openReport() {
    contentLayout.setEnabled(false);
    nextButton.setEnabled(false);
    Intent intent = new Intent(context, ReportActivity.class);
    ActivityOptionsCompat transitionHelper =
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, contentLayout,
            getString(R.string.title_profile));
    Bundle bundle = new Bundle();
    bundle.putParcelable(REPORT_KEY, report);
    bundle.putBoolean("fromME", true);
    intent.putExtras(bundle);
    startActivity(intent, transitionHelper.toBundle());
    activity.finish();
  }

  private void loadAvatar() {
    AvatarLoader.load(report.getProfile().getAvatar(), report.getProfile().getGender(),
        avatarImage);

    // Posting on avatarImage runs the result step on the main thread half a second after the
    // avatar load starts.
    avatarImage.postDelayed(this::showSuccessResult, 500);
  }

  private void onReportClick(View view) {
    openReport();
  }

  /**
   * weightData is stored as a Gson JSON string because a Bundle holds no JsonObject; initData
   * parses it back.
   */
  public static WeighingSuccessFragment newInstance(ReportEntity report,
                                                    WeighingBody weighingBody,
                                                    double lastWeight,
                                                    JsonObject weightData,
                                                    int dataScale) {
    Bundle args = new Bundle();
    args.putParcelable(REPORT_KEY, report);
    args.putParcelable(WEIGHT_KEY, weighingBody);
    args.putDouble(LAST_WEIGHT_KEY, lastWeight);
    args.putInt(DATA_SCALE_KEY, dataScale);

    Gson gson = new Gson();
    String weightJson = gson.toJson(weightData);
    args.putString(WEIGHT_JSON_KEY, weightJson);

    WeighingSuccessFragment fragment = new WeighingSuccessFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * All four confirm handlers ignore the dialog and the button pressed, and lead to the same
   * submit step.
   */
  public final void onWrongDeviceConfirmed(DialogInterface dialog, int which) {
    submitWeighing();
  }

  public final void onFailedConfirmed(DialogInterface dialog, int which) {
    submitWeighing();
  }

  public final void onSuccessConfirmed(DialogInterface dialog, int which) {
    submitWeighing();
  }

  public final void onUnknownConfirmed(DialogInterface dialog, int which) {
    submitWeighing();
  }

  /**
   * Runs only while avatarImage is bound. The presenter is attached here, just before any path
   * that can call it.
   */
  public final void showSuccessResult() {
    if (avatarImage != null) {
      presenter.attachView(this);
      showResultDialog(weighingBody);
    }
  }

  /**
   * 报告加载完成后，更新显示并允许进入报告页面
   *
   * @param report report
   */
  public void onReportLoaded(ReportEntity report) {
    // Replaces the stored report, so later change or record calls use the loaded one.
    setReport(report);
    nextButton.setVisibility(View.VISIBLE);
    contentLayout.setEnabled(true);

    //发送资料更新事件
    RxBus.getInstance().post(new ProfileUpdatedEvent(report.getDeviceVendor(), report));
  }

  public void finishWeighing() {
    ((WeightingActivity) activity).restartWeighing();
  }

  /**
   * Change sends the same request as submitWeighing but without the three-second reveal, while
   * record passes only the report. Both dismiss the dialog first.
   */
  public final void showChangeOptionsDialog() {
    View view = getLayoutInflater().inflate(R.layout.dialog_change_options, null, false);
    ((TextView) view.findViewById(R.id.title_text)).setText(R.string.warning_weight_diff);
    ((TextView) view.findViewById(R.id.content_text)).setText(R.string.warning_change_options);
    TextView changeButton = view.findViewById(R.id.change_button);
    changeButton.setText(R.string.change);
    TextView recordButton = view.findViewById(R.id.record_button);
    recordButton.setText(R.string.record);
    AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
    changeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        presenter.changeWeighing(report.getProfile().getId(), weighingBody,
            report, weightData);
      }
    });

    recordButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        presenter.recordWeighing(report);
      }
    });
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_dialog);
    dialog.show();
    // Width is set after show() to 80% of the screen, applied to the shown window's attributes.
    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    lp.width = (int) (0.8 * (ScreenUtil.getScreenWidth()));
    dialog.getWindow().setAttributes(lp);
  }

  public void setReport(ReportEntity report) {
    this.report = report;
  }

  /**
   * Sends the weighing to the presenter. Three seconds later, on the main thread, it enables the
   * content tap and shows next. The timer is disposed if the fragment is destroyed first, so the
   * callback never runs against a destroyed fragment.
   */
  public final void submitWeighing() {
    presenter.changeWeighing(report.getProfile().getId(), weighingBody,
        report, weightData);
    //三秒后next显示，能点进报告
    Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(@NonNull Long aLong) throws Exception {
            contentLayout.setEnabled(true);
            nextButton.setVisibility(View.VISIBLE);
          }
        });
  }

  @Override
  public void initData() {
    report = getArguments().getParcelable(REPORT_KEY);
    weighingBody = getArguments().getParcelable(WEIGHT_KEY);
    // weighingBody must be present, because its weight is read at once.
    weight = weighingBody.getWeight();
    // A missing previous weight becomes -1, which showResultDialog treats as no previous weight.
    lastWeight = getArguments().getDouble(LAST_WEIGHT_KEY, -1);
    dataScale = getArguments().getInt(DATA_SCALE_KEY, 0);

    // Restores the JsonObject from the string written by newInstance.
    String weightJson = getArguments().getString(WEIGHT_JSON_KEY);
    JsonParser reader = new JsonParser();
    weightData = reader.parse(weightJson).getAsJsonObject();
  }

  @Override
  public void initListener() {
    ViewClickUtils.setClickListener(closeImage, v -> getActivity().finish());
    ViewClickUtils.setClickListener(contentLayout, v -> openReport());
    ViewClickUtils.setClickListener(nextButton, v -> onReportClick(v));
  }

  @Override
  public void initView() {
    nextButton.setText(getString(R.string.next) + ">>");
    // The content tap stays disabled until a report loads or the submit timer fires.
    contentLayout.setEnabled(false);
    nameText.setText(report.getProfile().getNickname());

    String[] parts;
    // Same unit split as the live display, but driven by the profile's weight unit and the
    // report's device type. Unit 3 goes to stone, unit 1 gets one decimal, and other units get
    // dataScale decimals.
    if (report.getProfile().getWeightUnit() == 3) {
      //st
      parts = BodyCompositionCalculator.kgToStoneParts(weight);
    } else if (report.getProfile().getWeightUnit() == 1) {
      //lb只显示1位小数
      parts = NumberFormatUtil.formatParts(BodyCompositionCalculator
          .convertWeight(weight, "kg", report.getProfile().getWeightUnit(),
              report.getDeviceType()), 1);
    } else {
      //其他单位按dataScale显示小数位
      parts = NumberFormatUtil.formatParts(BodyCompositionCalculator
          .convertWeight(weight, "kg", report.getProfile().getWeightUnit(),
              report.getDeviceType()), dataScale);
    }

    integerText.setNumber(parts[0]);
    decimalText.setValueWithSeparator(parts[1], report.getProfile().getWeightUnit());
    unitText.setText(BodyCompositionCalculator.getUnitSuffix("kg",
        report.getProfile().getWeightUnit()));
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_weighing_success;
  }

  @Override
  public void initAfterViews() {
    Logger.d("开始换肤");
    // Both skin outcomes dismiss the progress and continue to loadAvatar, so a failed skin change
    // still leads to the result step.
    SkinChangeManager.changeSkin(report.getDeviceVendor(),
        new SkinManager.SkinLoadCallback() {

          @Override
          public void onSuccess() {
            dismissProgress();
            loadAvatar();
          }

          @Override
          public void onFailed(String msg) {
            dismissProgress();

            loadAvatar();
          }

          @Override
          public void onStart() {
            showProgress(null, null);
          }
        });
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void setupComponent(LoginComponent loginComponent) {

    // Injection supplies the presenter that showSuccessResult attaches and the dialogs call.
    loginComponent.inject(this);
  }
}
