/*
 * Shows one weighing report. The ReportEntity is read from the launching Intent, and the header is
 * filled with weight, date and summary text. Once the shared-element enter transition ends, or 300
 * ms after the first resume if no transition started, setupContent sorts the report's data entries
 * into the metric list, the enum-type card, the score and the eight-segment body module, then
 * animates the content in. PDF status comes from the presenter and is re-requested every five
 * seconds while its state is 1. A download goes to a ".tmp" file that is then moved. Picture
 * sharing collapses expanded rows, stitches the header and the full scroll content into one JPEG,
 * and opens ShareActivity.
 */
package com.quanolin.qingqing.activity.weighing;

import model.EightModuleModel;

import app.util.ImageFileUtils;
import app.util.LocaleUtils;
import app.util.ScreenUtil;
import app.util.DensityUtils;
import app.util.NetworkUtil;
import app.util.StatusBarUtils;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.util.ViewUtil;
import app.util.UserHelper;
import app.util.AppUtils;
import app.util.ViewClickUtils;
import app.util.ClipboardUtil;
import app.util.NumberFormatUtil;
import app.util.PdfDownloader;
import app.util.Analytics;
import app.util.FileUtil;

import logging.Logger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import adapter.MetricAdapter;
import binding.BindView;
import anim.AnimationUtil;
import download.PdfDownloadCallback;
import color.ColorUtils;
import pdf.PdfReportEntity;
import androidx.annotation.Nullable;

import app.component.ActivityInjector;
import app.weighing.presenter.ReportPresenter;
import app.body.composition.BodyCompositionCalculator;
import app.body.composition.ReportIconUtil;
import app.config.FaqUrls;
import app.config.ResourceMaps;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.community.MsgSendActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.activity.pdf.PdfViewerActivity;
import com.quanolin.qingqing.activity.weighing.adapter.DietitianSuggestAdapter;
import com.quanolin.qingqing.activity.weighing.adapter.ReportEightModuleItemAdapter;
import com.quanolin.qingqing.activity.weighing.adapter.ReportEnumModuleItemAdapter;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportDataEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportSummaryEntity;
import com.quanolin.qingqing.dialog.PdfDownloadDialog;
import com.quanolin.qingqing.dialog.WeighingReportShareDialog;
import com.quanolin.qingqing.widget.DietitianBroadView;
import com.quanolin.qingqing.widget.EightImageView;
import com.quanolin.qingqing.widget.EightTopFrameLayout;
import com.quanolin.qingqing.widget.FounderCoarseTextView;
import com.quanolin.qingqing.widget.WeightNumberTextView;
import com.quanolin.qingqing.widget.recyclerView.WrapContentLinearLayoutManager;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class ReportActivity extends BaseActivity<ReportPresenter> {

    /**
     * Matched in onActivityResult; on RESULT_OK the report is reloaded from the presenter, or
     * saved through it when the report is local.
     */
    public static final int REQUEST_CODE_REPORT = 1101;
    /**
     * startWithSource and initViews use the literal strings "report" and "fromME" rather than
     * these constants, so renaming a constant alone does not change the Intent keys.
     */
    public static final String EXTRA_REPORT = "report";
    public static final String EXTRA_FROM_ME = "fromME";
    public static final String TAG = "ReportActivity";

    @BindView(R.id.back)
    public ImageView backIv;
    @BindView(R.id.date)
    public TextView dateTv;
    @BindView(R.id.reportType)
    public ImageView reportTypeIv;
    @BindView(R.id.share)
    public ImageView shareIv;
    /**
     * Receives the first segment of the split weight in bindReportData; dataByDecimalTv gets the
     * second.
     */
    @BindView(R.id.number)
    public WeightNumberTextView numberTv;
    @BindView(R.id.dataByDecimal)
    public WeightNumberTextView dataByDecimalTv;
    @BindView(R.id.unit)
    public WeightNumberTextView unitTv;
    @BindView(R.id.headBG)
    public LinearLayout headBg;
    @BindView(R.id.head)
    public RelativeLayout head;
    @BindView(R.id.time)
    public TextView timeTv;
    @BindView(R.id.detail)
    public TextView detailTv;
    @BindView(R.id.header)
    public LinearLayout header;
    @BindView(R.id.calcMethods)
    public TextView calcMethodsTv;
    @BindView(R.id.metricList)
    public RecyclerView metricList;
    @BindView(R.id.llscore)
    public LinearLayout llScore;
    @BindView(R.id.contentLayout)
    public RelativeLayout contentLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.anim_layout)
    public ConstraintLayout animLayout;
    @BindView(R.id.typeIntroCard)
    public CardView typeIntroCard;
    @BindView(R.id.typeIntroList)
    public RecyclerView typeIntroList;
    @BindView(R.id.scoreDetail)
    public LinearLayout scoreDetail;
    @BindView(R.id.score)
    public WeightNumberTextView scoreTv;
    @BindView(R.id.suktuIntroTv)
    public TextView suktuIntroTv;
    /**
     * Shown or hidden by ReportIconUtil.isDisplayed for the device vendor; closeExpandedItems also
     * hides it temporarily so it is left out of the shared screenshot.
     */
    @BindView(R.id.eightOuterCard)
    public CardView eightOuterCard;
    @BindView(R.id.knowledgeList)
    public RecyclerView knowledgeList;
    @BindView(R.id.reportNo)
    public FounderCoarseTextView reportNoTv;
    @BindView(R.id.copyNo)
    public TextView copyNoTv;
    @BindView(R.id.dietitanBroad)
    public DietitianBroadView dietitianBroad;
    @BindView(R.id.pdfDownloadLl)
    public LinearLayout pdfDownloadLl;
    @BindView(R.id.pdfIconIv)
    public ImageView pdfIconIv;
    @BindView(R.id.pdfStatusTv)
    public TextView pdfStatusTv;
    /**
     * Hidden by bindEightModules when the report has no segment data, shown otherwise.
     */
    @BindView(R.id.eightOuterItem)
    public CardView eightOuterItem;
    /**
     * bindEightModules gives it a female or male body background depending on the profile gender.
     */
    @BindView(R.id.eightInnerCard)
    public EightImageView eightInnerCard;

    // 左上肢
    @BindView(R.id.leftUpperLimb)
    public WeightNumberTextView leftUpperLimb;
    @BindView(R.id.leftUpperLimbUnit)
    public TextView leftUpperLimbUnit;

    @BindView(R.id.leftUpperMuscle)
    public WeightNumberTextView leftUpperMuscle;
    @BindView(R.id.leftUpperMuscleUnit)
    public TextView leftUpperMuscleUnit;

    @BindView(R.id.middleCardLL)
    public LinearLayout middleCardLl;
    @BindView(R.id.rightUpperLimbUnit)
    public TextView rightUpperLimbUnit;
    @BindView(R.id.rightUpperLimb)
    public WeightNumberTextView rightUpperLimb;
    @BindView(R.id.rightUpperMuscleUnit)
    public TextView rightUpperMuscleUnit;
    @BindView(R.id.rightUpperMuscle)
    public WeightNumberTextView rightUpperMuscle;

    // 躯干
    @BindView(R.id.trunkLimb)
    public LinearLayout trunkLimb;
    @BindView(R.id.TrunkLimbTv)
    public WeightNumberTextView trunkLimbTv;
    @BindView(R.id.TrunkLimbUnit)
    public TextView trunkLimbUnit;
    @BindView(R.id.TrunkMuscleTv)
    public WeightNumberTextView trunkMuscleTv;
    @BindView(R.id.TrunkMuscleUnit)
    public TextView trunkMuscleUnit;

    //左下肢
    @BindView(R.id.leftLowUpperLimb)
    public WeightNumberTextView leftLowUpperLimb;
    @BindView(R.id.leftLowUpperLimbUnit)
    public TextView leftLowUpperLimbUnit;
    @BindView(R.id.leftLowUpperMuscle)
    public WeightNumberTextView leftLowUpperMuscle;
    @BindView(R.id.leftLowUpperMuscleUnit)
    public TextView leftLowUpperMuscleUnit;
    @BindView(R.id.leftLowerCardLl)
    public LinearLayout leftLowerCardLl;
    //右下肢
    @BindView(R.id.rightLowUpperLimbUnit)
    public TextView rightLowUpperLimbUnit;
    @BindView(R.id.rightLowUpperLimb)
    public WeightNumberTextView rightLowUpperLimb;
    @BindView(R.id.rightLowUpperMuscleUnit)
    public TextView rightLowUpperMuscleUnit;
    @BindView(R.id.rightLowUpperMuscle)
    public WeightNumberTextView rightLowUpperMuscle;
    @BindView(R.id.rightLowerCardLl)
    public LinearLayout rightLowerCardLl;
    @BindView(R.id.ftSumkuView)
    public EightTopFrameLayout ftSumkuView;
    @BindView(R.id.bodyBg)
    public View bodyBg;
    @BindView(R.id.bgChangeIndicator)
    public ImageView bgChangeIndicator;
    @BindView(R.id.bgChangeTv)
    public TextView bgChangeTv;
    @BindView(R.id.optMarkArrow)
    public ImageView optMarkArrow;
    @BindView(R.id.eightRecyclerView)
    public RecyclerView eightRecyclerView;
    @BindView(R.id.eightIntroLl)
    public LinearLayout eightIntroLl;
    /**
     * Tapping this row calls toggleExpandArea, which flips eightIntroLl and the arrow icon
     * together.
     */
    @BindView(R.id.arrowLl)
    public LinearLayout arrowLl;
    /**
     * Made visible at animation start only for report type 0 with zero body fat and age above 10,
     * and hidden for report type 1.
     */
    @BindView(R.id.ReportView)
    public LinearLayout reportView;
    /**
     * Despite its name, its click handler is onHelpClick, which opens the FAQ page.
     */
    @BindView(R.id.shareLongPic)
    public TextView shareLongPic;

    /**
     * Created in setupContent, so it is null until then; resetExpandedModules and updateReportData
     * dereference it and therefore need setupContent to have run.
     */
    public MetricAdapter metricAdapter;
    /**
     * Only created when setupContent finds body_shape or state_of_nutrition entries, so it can
     * stay null.
     */
    public ReportEnumModuleItemAdapter enumModuleAdapter;
    public DietitianSuggestAdapter dietitianSuggestAdapter;
    /**
     * Created on each PDF click while the button is not selected; onPdfStateChanged and
     * downloadPdf use it without creating it.
     */
    public PdfDownloadDialog pdfDownloadDialog;
    /**
     * Set by bindReportData and read by bindWeightValues for the target-weight difference, which
     * is why the two run in that order.
     */
    public double weight = 0;
    public ReportEntity report;
    /**
     * Set when the shared-element transition starts, so that loadAfterResume does not call
     * setupContent a second time.
     */
    public boolean transitionStarted;
    /**
     * Lets onResume schedule loadAfterResume only on the first resume.
     */
    public boolean firstResume = true;
    public boolean fromMe;
    /**
     * -1 means no score was found; bindScoreView shows the score only when it is above 0, so both
     * -1 and 0 hide it.
     */
    public double scoreValue = -1;
    /**
     * Filled by showReportNo and copied by onCopyClick.
     */
    public String reportNo;
    /**
     * Null until a presenter callback sets it; the five-second poller skips every tick while it is
     * null.
     */
    public PdfReportEntity pdfReport;
    /**
     * PDF下载请求
     */
    public Call<ResponseBody> downloadCall;

    public static void start(Context context, ReportEntity reportEntity) {
        // Defaults fromMe to true; initViews falls back to false only when the extra is missing.
        startWithSource(context, reportEntity, true);
    }

    /** The same as startWithSource (the name several callers use). */
    public static void start(Context context, ReportEntity reportEntity, boolean fromMe) {
        startWithSource(context, reportEntity, fromMe);
    }

    /**
     * ReportActivity reads the report back with getParcelableExtra, so the entity travels as a
     * Parcelable.
     */
    public static void startWithSource(Context context, ReportEntity reportEntity, boolean fromMe) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("report", reportEntity);
        intent.putExtra("fromME", fromMe);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weighing_report;
    }

    @Override
    public void initViews() {
        // Every later method dereferences report, so this activity relies on the "report" extra
        // being present.
        report = getIntent().getParcelableExtra("report");
        fromMe = getIntent().getBooleanExtra("fromME", false);
    }

    @Override
    public void initListeners() {
        LocaleUtils.isChinese();
        // 本地测量的不必轮询
        if (!report.getReportId().startsWith("localReport")&&(report.getDeviceVendor() == 22||report.getDeviceVendor() == 15
                ||report.getDeviceVendor() == 254 || report.getDeviceVendor() == 51 || report.getDeviceVendor() == 93 || report.getDeviceVendor() == 48))
        {
            // The first status request is only sent for reports whose ID does not start with
            // "localReport" and whose vendor code is one of those listed. For other reports,
            // pdfReport stays null unless a presenter callback sets it, and the poller below stays
            // idle.
            presenter.loadPdfStatus(report.getReportId());
        }

        // pdf状态重试
        Observable.interval(0L, 5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // The interval fires at once and then every 5 s on the main thread, and it
                        // is disposed on DESTROY. A null status skips the tick without ending the
                        // subscription.
                        if (pdfReport == null) {
                            return;
                        }
                        // State 1 asks for the status again and state 2 stops polling for good.
                        // Any other state keeps ticking without sending a request.
                        if (pdfReport.getState() == 1) {
                            presenter.loadPdfStatus(report.getReportId());
                        } else if (pdfReport.getState() == 2) {
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectReportActivity(this);
    }

    @Override
    public void initData() {
        // Wires each view to its handler through ViewClickUtils; arrowLl drives the expand toggle
        // for the segment introduction.
        ViewClickUtils.setClickListener(backIv, this::onBackClick);
        ViewClickUtils.setClickListener(shareLongPic, this::onHelpClick);
        ViewClickUtils.setClickListener(shareIv, this::onShareClick);
        ViewClickUtils.setClickListener(copyNoTv, this::onCopyClick);
        ViewClickUtils.setClickListener(pdfDownloadLl, this::onPdfClick);
        ViewClickUtils.setClickListener(arrowLl,this::toggleExpandArea);
    }

    private void toggleExpandArea(View view) {
        // The arrow image is kept in step with the visibility: down when collapsed, up when
        // expanded. resetExpandedModules forces the collapsed pair.
        if (eightIntroLl.getVisibility() == View.VISIBLE) {
            eightIntroLl.setVisibility(View.GONE);
            optMarkArrow.setImageResource(R.drawable.arrow_down);
        } else {
            eightIntroLl.setVisibility(View.VISIBLE);
            optMarkArrow.setImageResource(R.drawable.arrow_up);
        }
    }

    private void onBackClick(View view) {
        // The activity is finished only from the end callback of this animation, not directly
        // here.
        playExitAnimation();
    }

    public final void hideHint() {
        calcMethodsTv.setVisibility(View.GONE);
    }

    @Override
    public void setStatusBar() {
        // Pads the head view by the status bar height so the header is not drawn under it.
        StatusBarUtils.applyStatusBarPadding(ReportActivity.this, 0, head);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        // 下划线
        pdfStatusTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        shareLongPic.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 去除文本锯齿
        shareLongPic.getPaint().setAntiAlias(true);
        // The share icon is set and made visible regardless of report type.
        shareIv.setImageResource(R.drawable.share_icon);
        shareIv.setVisibility(View.VISIBLE);
        ReportIconUtil.setIconForType(reportTypeIv, report.getDeviceVendor());
        hideHint();
        // bindReportData stores the weight that bindWeightValues reads. Reversed, weight would
        // still be 0. With a 70 kg target, the difference would be -70, and the despair text would
        // show instead of the remaining-weight text.
        bindReportData();
        bindWeightValues();
        // The same vendor check also decides, at animation end in setupContent, whether the
        // dietitian suggestions are built.
        eightOuterCard.setVisibility(ReportIconUtil.isDisplayed(report.getDeviceVendor()) ? View.VISIBLE : View.GONE);
        // Nested scrolling is disabled on every inner list, so they scroll with the outer
        // NestedScrollView rather than on their own.
        metricList.setNestedScrollingEnabled(false);
        typeIntroList.setNestedScrollingEnabled(false);
        knowledgeList.setNestedScrollingEnabled(false);
        eightRecyclerView.setNestedScrollingEnabled(false);

        // The img src carries the drawable resource id as a decimal string, and the ImageGetter
        // below parses it back with Integer.parseInt. The drawable needs explicit bounds, or Html
        // renders it with zero size.
        String suktuHtml = "<img src='" + R.drawable.like + "'>" + "  " + getString(R.string.ReportView_suktu);
        suktuIntroTv.setText(Html.fromHtml(suktuHtml, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = getResources().getDrawable(id);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));

        int age = UserHelper.getAge(report.getProfile().getBirthday());
        // Shown for ages up to and including 10, the same threshold zeroSmallValue and the
        // reportView check use.
        if (age <= 10) {
            suktuIntroTv.setVisibility(View.VISIBLE);
        } else {
            suktuIntroTv.setVisibility(View.GONE);
        }
        Logger.info("transition %s", getWindow().getSharedElementEnterTransition());

        // The scroll content is excluded from both window transitions because setupContent slides
        // it in with its own animator.
        getWindow().getEnterTransition().excludeChildren(R.id.scrollView, true);
        getWindow().getSharedElementEnterTransition().excludeChildren(R.id.scrollView, true);
        // Start sets transitionStarted to suppress the resume fallback. End removes this listener
        // so it cannot call setupContent again, then builds the content.
        getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                Logger.info("onTransitionStart");
                transitionStarted = true;
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                Logger.info("onTransitionEnd");
                getWindow().getSharedElementEnterTransition().removeListener(this);
                setupContent();
            }

            @Override
            public void onTransitionCancel(Transition transition) {
                Logger.info("onTransitionCancel");
            }

            @Override
            public void onTransitionPause(Transition transition) {
                Logger.info("onTransitionPause");
            }

            @Override
            public void onTransitionResume(Transition transition) {
                Logger.info("onTransitionResume");
            }
        });
    }

    private void closeExpandedItems() {
        // isRunning with a listener calls back once the item animations have finished, or
        // immediately if none are running. This keeps the capture from catching rows mid-collapse.
        metricList.getItemAnimator().isRunning(() -> {
            Logger.info("ItemAnimatorFinishedListener %s", metricList.isAnimating());
            eightOuterCard.setVisibility(View.GONE);
            // The capture is posted so it runs after the hidden card has been laid out away.
            eightOuterCard.post(ReportActivity.this::shareScreenshot);
        });
    }

    public final void resetExpandedModules() {
        // Collapses all expandable rows and the segment introduction, so the screenshot shows the
        // compact layout.
        metricAdapter.collapseAll();
        if (enumModuleAdapter != null) {
            enumModuleAdapter.collapseAll();
        }
        eightIntroLl.setVisibility(View.GONE);
        optMarkArrow.setImageResource(R.drawable.arrow_down);
    }

    @Nullable
    private File captureScreenshot(View... viewsToHide) {
        try {
            if (viewsToHide != null) {
                for (View view : viewsToHide) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
            File externalDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // Falls back to a "screenShoot" folder in internal storage when external storage is
            // unavailable; the file name adds a millisecond timestamp, so each share writes a new
            // file.
            File internalDir = externalDir != null ? externalDir : new File(getFilesDir(), "screenShoot");
            File screenshotFile = new File(internalDir, "screenShoot/weighingReport" + System.currentTimeMillis() + ".jpg");

            // Height comes from the scroll view's single child, so the bitmap covers the whole
            // content, including parts scrolled off screen. The background colour is painted first
            // so transparent areas are not left empty.
            Bitmap originBitmap = Bitmap.createBitmap(scrollView.getWidth(), scrollView.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(originBitmap);
            canvas.drawColor(ColorUtils.getColor(context, R.color.colorBackground));
            scrollView.draw(canvas);

            contentLayout.setDrawingCacheEnabled(true);
            contentLayout.buildDrawingCache();
            // The drawing cache gives the header area as currently shown on screen.
            Bitmap screenBitmap = contentLayout.getDrawingCache();

            int statusBarHeight = ViewUtil.getStatusBarHeight(context);
            // Drops the status bar rows from the top. For example, a 2000 px content layout with a
            // 60 px status bar yields rows 60 to 1999, 1940 px high. Any exception here, such as a
            // crop wider than the cached bitmap, ends in the catch and returns null.
            screenBitmap = Bitmap.createBitmap(screenBitmap, 0, statusBarHeight, ScreenUtil.getScreenWidth(), contentLayout.getHeight() - statusBarHeight);
            contentLayout.destroyDrawingCache();
            // The cropped header goes on top and the full scroll content below it, and the result
            // is saved as JPEG.
            boolean result = ImageFileUtils.saveBitmap(
                    mergeBitmaps(screenBitmap, originBitmap),
                    screenshotFile,
                    Bitmap.CompressFormat.JPEG,
                    true);
            // Null is returned when saving fails, and shareScreenshot then opens nothing.
            if (result) {
                return screenshotFile;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (viewsToHide != null) {
                for (View view : viewsToHide) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2) {
        // The result is as wide as the wider input and as tall as both together. For example,
        // 1080x1940 on top of 1080x5000 gives 1080x6940, with the second image starting at y=1940.
        int width = Math.max(bitmap1.getWidth(), bitmap2.getWidth());
        int height = bitmap1.getHeight() + bitmap2.getHeight();

        Bitmap mergedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);

        canvas.drawBitmap(bitmap1, 0, 0, null);
        canvas.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);

        // Both inputs are recycled here, so callers must not use them after this returns.
        if (!bitmap1.isRecycled()) {
            bitmap1.recycle();
        }

        if (!bitmap2.isRecycled()) {
            bitmap2.recycle();
        }

        return mergedBitmap;
    }

    private void shareScreenshot() {
        // The back and share icons are left out of the picture.
        File screenshotFile = captureScreenshot(backIv, shareIv);
        // The hidden segment card is restored only when the locale is Chinese; in other locales it
        // stays hidden after a picture share.
        if (LocaleUtils.isChinese()) {
            eightOuterCard.setVisibility(View.VISIBLE);
        }
        if (screenshotFile != null) {
            ShareActivity.start(context, screenshotFile.getAbsolutePath());
        }
    }

    private void onHelpClick(View view) {
        // Opens the FAQ page with an empty title and records a help-click analytics event.
        HtmlActivity.start(context, "", FaqUrls.getFatErrFaqUrl(), true);
        Analytics.track(Analytics.EVENT_HELP_CLICK);
    }

    private void onCopyClick(View view) {
        // reportNo is only set by showReportNo, which is also what makes the copy button visible.
        // The no-network toast is shown in addition to the success toast when offline.
        ClipboardUtil.copyText(this.reportNo);
        ToastUtils.showToast(R.string.Common_CopySuccess);
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showToast(R.string.Common_NoNetwork);
        }
    }

    private void onPdfClick(View view) {
        // The selected state is set only when the PDF file is known to exist locally, either by
        // refreshPdfButton in state 2 or after a finished download, so the tap opens the viewer
        // directly.
        if (view.isSelected()) {
            File pdfFile = getPdfFile(report.getReportId());
            PdfViewerActivity.start(context, pdfFile.getAbsolutePath());
        } else {
            // Each tap builds a new dialog from the current pdfReport, which may still be null.
            // Its dismiss listener cancels any download in progress.
            pdfDownloadDialog = new PdfDownloadDialog(context)
                    .setOnPdfDownloadDialogAction(new PdfDownloadActionListener(this))
                    .showDialog(pdfReport);
            pdfDownloadDialog.setOnDismissListener(new PdfDismissListener(this));
        }
    }

    private void onShareClick(View view) {
        // The dialog passes back a string key that onShareItemSelected switches on.
        new WeighingReportShareDialog(context)
                .setOnShareItemClickListener(this::onShareItemSelected)
                .show();
    }

    public final void onShareItemSelected(String item) {

        switch (item) {
            case "shareCommunity":
                // Only server reports can be posted to the community; local reports only get a
                // toast.
                if (!report.isFromLocal()) {
                    MsgSendActivity.start(context, report);
                }else {

                    ToastUtils.showToast(R.string.bbs_delete_success);


                }

                break;
            case "sharePicture":
                // The rows are collapsed first. After 100 ms, closeExpandedItems waits for the
                // collapse animations before capturing. Keys other than the two handled are
                // ignored.
                resetExpandedModules();
                Logger.info("closeAllExpandedItem isRunning %s", metricList.isAnimating());
                metricList.postDelayed(this::closeExpandedItems, 100L);
                break;
        }

    }

    public void playExitAnimation() {
        // Scales animLayout back to 1.0, undoing the 0.78 shrink from setupContent. setListener
        // replaces any earlier listener on this view's animator.
        animLayout.animate().scaleX(1.0f).scaleY(1.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimationUtil.finishWithAnimation(ReportActivity.this);
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public final void loadAfterResume() {
        Logger.info("onResume");
        // Used when no shared-element transition started within the 300 ms delay. It is also
        // skipped if the activity is already finishing.
        if (!transitionStarted && !isFinishing()) {
            setupContent();
        }
    }

    public final void setupContent() {
        // Offsets the scroll view by the screen height minus the content height, the same start
        // value the slide animation below uses. For example, a 2340 px screen with 2200 px of
        // content gives 140 px.
        scrollView.setTranslationY(ScreenUtil.getScreenHeight() - contentLayout.getHeight());
        metricAdapter = new MetricAdapter(context, report.getDataScale());
        metricList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        typeIntroList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        List<ReportDataEntity> reportDataEntities = new ArrayList<>();
        // Entries with these ten labels are moved out of the metric list into the eight-segment
        // model.
        List<String> upperLowerTypes = new ArrayList<>();
        upperLowerTypes.add("left_arm_fat");
        upperLowerTypes.add("left_arm_muscle");
        upperLowerTypes.add("left_leg_fat");
        upperLowerTypes.add("left_leg_muscle");
        upperLowerTypes.add("trunk_fat");
        upperLowerTypes.add("trunk_muscle");
        upperLowerTypes.add("right_arm_fat");
        upperLowerTypes.add("right_arm_muscle");
        upperLowerTypes.add("right_leg_fat");
        upperLowerTypes.add("right_leg_muscle");

        EightModuleModel reportEightModel = null;
        int age = UserHelper.getAge(report.getProfile().getBirthday());
        boolean hasUpperLoewerType = false;
        // Removals go through report.getData() itself, so the report's own list loses these
        // entries and later readers see the trimmed list.
        Iterator<ReportDataEntity> iterator = report.getData().iterator();
        Logger.info("类型：" + report.getType()+" ，设备类型： " + report.getDeviceType());
        while (iterator.hasNext()) {
            ReportDataEntity reportData = iterator.next();
            // For ages up to 10, values are zeroed before routing. Segment cells then show "--%",
            // and a zeroed state_of_nutrition entry fails the greater-than-zero check below.
            reportData = zeroSmallValue(reportData, age);
            // muscle_content is dropped entirely.
            if (reportData.getTypeLabel().equals("muscle_content")) {
                iterator.remove();
                continue;
            }
            if (reportData.getTypeLabel().equals("body_shape")) {
                reportDataEntities.add(reportData);
                iterator.remove();
                continue;
            }
            // Nutrition state goes to the enum card only when its value is positive, but it is
            // removed from the metric list either way.
            if (reportData.getTypeLabel().equals("state_of_nutrition")) {
                if (reportData.getValueAmount() > 0) {
                    reportDataEntities.add(reportData);
                }
                iterator.remove();
                continue;
            }
            // 分数
            if (reportData.getTypeLabel().equals("score")) {
                // The score is taken out of the list and shown separately by bindScoreView.
                scoreValue = reportData.getValueAmount();
                iterator.remove();
                continue;
            }
            // 燃脂比
            if (reportData.getTypeLabel().equals("burn_fat_ratio")) {
                // Fat-burn ratio stays in the metric list except for report type 1 on device types
                // 38 or 43. parseInt throws on a non-numeric device type, but it is only reached
                // when the type is 1.
                if (report.getType() == 1 && (Integer.parseInt(report.getDeviceType()) == 38 || Integer.parseInt(report.getDeviceType()) == 43)) {
                    iterator.remove();
                }
                continue;
            }
            if (upperLowerTypes.contains(reportData.getTypeLabel())) {
                // The model is created only on the first segment label, so a report without any
                // stays null and bindEightModules hides the section.
                if (reportEightModel == null) {
                    reportEightModel = new EightModuleModel();
                }
                // Each label fills the fat or muscle slot of its body group, creating the group
                // the first time either slot is seen.
                switch (reportData.getTypeLabel()) {
                    case "left_arm_fat": {
                        if (reportEightModel.getLeftArm() == null) {
                            reportEightModel.setLeftArm(new EightModuleModel.ModuleGroup());
                        }
                        EightModuleModel.ModuleData data = new EightModuleModel.ModuleData(reportData.getTypeLabel(), reportData.getValueAmount(), reportData.getRangeValues());
                        reportEightModel.getLeftArm().setFat(data);
                        break;
                    }
                    case "left_arm_muscle": {
                        if (reportEightModel.getLeftArm() == null) {
                            reportEightModel.setLeftArm(new EightModuleModel.ModuleGroup());
                        }
                        EightModuleModel.ModuleData data = new EightModuleModel.ModuleData(reportData.getTypeLabel(), reportData.getValueAmount(), reportData.getRangeValues());
                        reportEightModel.getLeftArm().setMuscle(data);
                        break;
                    }
                    case "left_leg_fat": {
                        if (reportEightModel.getLeftLeg() == null) {
                            reportEightModel.setLeftLeg(new EightModuleModel.ModuleGroup());
                        }
                        EightModuleModel.ModuleData data = new EightModuleModel.ModuleData(reportData.getTypeLabel(), reportData.getValueAmount(), reportData.getRangeValues());
                        reportEightModel.getLeftLeg().setFat(data);
                        break;
                    }
                    case "left_leg_muscle": {
                        if (reportEightModel.getLeftLeg() == null) {
                            reportEightModel.setLeftLeg(new EightModuleModel.ModuleGroup());
                        }
                        EightModuleModel.ModuleData data = new EightModuleModel.ModuleData(reportData.getTypeLabel(), reportData.getValueAmount(), reportData.getRangeValues());
                        reportEightModel.getLeftLeg().setMuscle(data);
                        break;
                    }
                    case "trunk_fat": {
                        if (reportEightModel.getTrunk() == null) {
                            reportEightModel.setTrunk(new EightModuleModel.ModuleGroup());
                        }
                        EightModuleModel.ModuleData data = new EightModuleModel.ModuleData(reportData.getTypeLabel(), reportData.getValueAmount(), reportData.getRangeValues());
                        reportEightModel.getTrunk().setFat(data);
                        // Only the two trunk labels set this flag, and bindEightModules computes
                        // and binds the trunk only when it is set.
                        hasUpperLoewerType = true;
                        break;
                    }
                    case "trunk_muscle": {
                        if (reportEightModel.getTrunk() == null) {
                            reportEightModel.setTrunk(new EightModuleModel.ModuleGroup());
                        }
                        EightModuleModel.ModuleData data = new EightModuleModel.ModuleData(reportData.getTypeLabel(), reportData.getValueAmount(), reportData.getRangeValues());
                        reportEightModel.getTrunk().setMuscle(data);
                        hasUpperLoewerType = true;
                        break;
                    }
                    case "right_arm_fat": {
                        if (reportEightModel.getRightArm() == null) {
                            reportEightModel.setRightArm(new EightModuleModel.ModuleGroup());
                        }
                        EightModuleModel.ModuleData data = new EightModuleModel.ModuleData(reportData.getTypeLabel(), reportData.getValueAmount(), reportData.getRangeValues());
                        reportEightModel.getRightArm().setFat(data);
                        break;
                    }
                    case "right_arm_muscle": {
                        if (reportEightModel.getRightArm() == null) {
                            reportEightModel.setRightArm(new EightModuleModel.ModuleGroup());
                        }
                        EightModuleModel.ModuleData data = new EightModuleModel.ModuleData(reportData.getTypeLabel(), reportData.getValueAmount(), reportData.getRangeValues());
                        reportEightModel.getRightArm().setMuscle(data);
                        break;
                    }
                    case "right_leg_fat": {
                        if (reportEightModel.getRightLeg() == null) {
                            reportEightModel.setRightLeg(new EightModuleModel.ModuleGroup());
                        }
                        EightModuleModel.ModuleData data = new EightModuleModel.ModuleData(reportData.getTypeLabel(), reportData.getValueAmount(), reportData.getRangeValues());
                        reportEightModel.getRightLeg().setFat(data);
                        break;
                    }
                    case "right_leg_muscle": {
                        if (reportEightModel.getRightLeg() == null) {
                            reportEightModel.setRightLeg(new EightModuleModel.ModuleGroup());
                        }
                        EightModuleModel.ModuleData data = new EightModuleModel.ModuleData(reportData.getTypeLabel(), reportData.getValueAmount(), reportData.getRangeValues());
                        reportEightModel.getRightLeg().setMuscle(data);
                        break;
                    }
                }
                // Segment entries are removed so they do not also appear in the metric list.
                iterator.remove();
            }
        }

        Logger.info("reportEightModel %s", reportEightModel == null ? "null" : reportEightModel.toString());

        // Runs after the loop because scoreValue is only known once the score entry has been seen.
        bindScoreView();
        bindEightModules(reportEightModel, hasUpperLoewerType);
        // The metric list gets whatever entries survived the filtering above.
        metricAdapter.setItems(report.getData());
        metricAdapter.setWeight(report.getWeight());
        metricAdapter.setProfile(report.getProfile());
        metricAdapter.setDeviceType(report.getDeviceType());
        metricList.setAdapter(metricAdapter);
        // The enum card is shown only when body_shape or a positive nutrition state was found;
        // otherwise it keeps its layout visibility.
        if (!reportDataEntities.isEmpty()) {
            typeIntroCard.setVisibility(View.VISIBLE);
            enumModuleAdapter = new ReportEnumModuleItemAdapter(context);
            enumModuleAdapter.setItems(reportDataEntities);
            enumModuleAdapter.setMode(report.getType());
            enumModuleAdapter.setScore(report.getType());
            enumModuleAdapter.setScore(report.getWeight());
            enumModuleAdapter.setProfile(report.getProfile());
            typeIntroList.setAdapter(enumModuleAdapter);
        }

        // animLayout shrinks to 78% over 250 ms while the scroll view slides from the offset set
        // above to 0 over 150 ms, all together.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(animLayout, "scaleX", 1f, 0.78f);
        scaleXAnim.setDuration(250);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(animLayout, "scaleY", 1f, 0.78f);
        scaleYAnim.setDuration(250);

        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(scrollView, "translationY", ScreenUtil.getScreenHeight() - contentLayout.getHeight(), 0);
        translationYAnim.setDuration(150);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(scaleXAnim, scaleYAnim, translationYAnim);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The scroll view is revealed as the animation begins. reportView is changed only
                // for report types 0 and 1, and left as it is for others.
                scrollView.setVisibility(View.VISIBLE);
                if (BodyCompositionCalculator.getReportType(report) == 0) {
                    if (report.getBodyFat() == 0 && UserHelper.getAge(report.getProfile().getBirthday()) > 10) {
                        reportView.setVisibility(View.VISIBLE);
                    }
                } else if (1 == BodyCompositionCalculator.getReportType(report)) {

                    reportView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is removed so a restart of this set would not rebuild the
                // suggestions.
                animatorSet.removeListener(this);
                if (ReportIconUtil.isDisplayed(report.getDeviceVendor())) {
                    dietitianSuggestAdapter = new DietitianSuggestAdapter(context);
                    // Suggestions are chosen from the BMI indicator, computed from the profile's
                    // age, gender, height and weight unit and the report weight.
                    ReportDataEntity reportDataEntity = new ReportDataEntity("bmi", (float) report.getBmi());
                    BodyCompositionCalculator.CalcResult calcResult = BodyCompositionCalculator.getInstance(report.getDeviceType()).buildResultForIndicator(reportDataEntity,
                            report.getProfile().getAge(),
                            report.getProfile().getGender(),
                            report.getWeight(),
                            report.getProfile().getHeight(),
                            report.getProfile().getWeightUnit());
                    // Level 5 is folded into 4, so the string array looked up by name is
                    // suggest_level_1 to suggest_level_4. If no array matches, getIdentifier
                    // returns 0 and getStringArray throws.
                    int adviceLevel = calcResult.getLevel() == 5 ? 4 : calcResult.getLevel();
                    int resourceId = getResources().getIdentifier("suggest_level_" + adviceLevel, "array", getPackageName());
                    String[] suggestions = getResources().getStringArray(resourceId);
                    dietitianSuggestAdapter.setSuggestions(suggestions);
                    WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
                    knowledgeList.setLayoutManager(layoutManager);
                    // Dividers between suggestions have no left margin and a 5 dp right margin.
                    knowledgeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                            .drawable(R.mipmap.mipmap_e2)
                            .marginProvider(new HorizontalDividerItemDecoration.MarginProvider() {
                                @Override
                                public int dividerLeftMargin(int position, RecyclerView parent) {
                                    return 0;
                                }

                                @Override
                                public int dividerRightMargin(int position, RecyclerView parent) {
                                    return DensityUtils.dp2px(5);
                                }
                            })
                            .build());
                    knowledgeList.setAdapter(dietitianSuggestAdapter);

                    // 设置内容
                    dietitianBroad.setValueTextColor(getResources().getColor(calcResult.getCardColorIds()[calcResult.getLevel() - 1]));
                    dietitianBroad.setShapeText(calcResult.getCardTexts()[calcResult.getLevel() - 1]);
                    dietitianBroad.setBmiText(NumberFormatUtil.formatNumber(report.getBmi()));
                }


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Started through post so it runs after the lists have been given their adapters and laid
        // out.
        metricList.post(animatorSet::start);
    }

    public final void bindEightModules(EightModuleModel reportEightModel, boolean hasUpperLowerType) {
        // A null model means no segment labels were found, so the whole segment item is hidden.
        if (reportEightModel == null) {
            eightOuterItem.setVisibility(View.GONE);
            return;
        }
        eightOuterItem.setVisibility(View.VISIBLE);
        // 设置背景
        int resId = report.getProfile().getGender() == 0 ? R.drawable.img_woman_body_100_c2 : R.drawable.img_man_body_100_c1;
        // A gender of 0 selects the female body image; any other value selects the male one.
        eightInnerCard.setBgImage(resId);

        ProfileEntity profile = report.getProfile();
        // Each segment value is wrapped in a ReportDataEntity with its own range and evaluated
        // with the same profile and report weight, and the result is stored on the segment. The
        // arm and leg groups and both of their slots are used without null checks, so a report
        // that has any segment label is expected to have all arm and leg labels.
        BodyCompositionCalculator calculator = BodyCompositionCalculator.getInstance(report.getDeviceType());
        // 左上肢
        reportEightModel.getLeftArm().getFat().setCalcResult(
                calculator.buildResultForIndicator(
                        new ReportDataEntity(reportEightModel.getLeftArm().getFat().getType(),
                                (float) reportEightModel.getLeftArm().getFat().getValue(),
                                reportEightModel.getLeftArm().getFat().getRange()),
                        profile.getAge(),
                        profile.getGender(),
                        report.getWeight(),
                        profile.getHeight(),
                        profile.getWeightUnit())
        );
        reportEightModel.getLeftArm().getMuscle().setCalcResult(
                calculator.buildResultForIndicator(
                        new ReportDataEntity(reportEightModel.getLeftArm().getMuscle().getType(),
                                (float) reportEightModel.getLeftArm().getMuscle().getValue(),
                                reportEightModel.getLeftArm().getMuscle().getRange()),
                        profile.getAge(),
                        profile.getGender(),
                        report.getWeight(),
                        profile.getHeight(),
                        profile.getWeightUnit())
        );
        // 左下肢
        reportEightModel.getLeftLeg().getFat().setCalcResult(
                calculator.buildResultForIndicator(
                        new ReportDataEntity(reportEightModel.getLeftLeg().getFat().getType(),
                                (float) reportEightModel.getLeftLeg().getFat().getValue(),
                                reportEightModel.getLeftLeg().getFat().getRange()),
                        profile.getAge(),
                        profile.getGender(),
                        report.getWeight(),
                        profile.getHeight(),
                        profile.getWeightUnit())
        );
        reportEightModel.getLeftLeg().getMuscle().setCalcResult(
                calculator.buildResultForIndicator(
                        new ReportDataEntity(reportEightModel.getLeftLeg().getMuscle().getType(),
                                (float) reportEightModel.getLeftLeg().getMuscle().getValue(),
                                reportEightModel.getLeftLeg().getMuscle().getRange()),
                        profile.getAge(),
                        profile.getGender(),
                        report.getWeight(),
                        profile.getHeight(),
                        profile.getWeightUnit())
        );
        // 躯干
        if (hasUpperLowerType) {
            // The trunk is evaluated only when a trunk label was present.
            reportEightModel.getTrunk().getFat().setCalcResult(
                    calculator.buildResultForIndicator(
                            new ReportDataEntity(reportEightModel.getTrunk().getFat().getType(),
                                    (float) reportEightModel.getTrunk().getFat().getValue(),
                                    reportEightModel.getTrunk().getFat().getRange()),
                            profile.getAge(),
                            profile.getGender(),
                            report.getWeight(),
                            profile.getHeight(),
                            profile.getWeightUnit())
            );
            reportEightModel.getTrunk().getMuscle().setCalcResult(
                    calculator.buildResultForIndicator(
                            new ReportDataEntity(reportEightModel.getTrunk().getMuscle().getType(),
                                    (float) reportEightModel.getTrunk().getMuscle().getValue(),
                                    reportEightModel.getTrunk().getMuscle().getRange()),
                            profile.getAge(),
                            profile.getGender(),
                            report.getWeight(),
                            profile.getHeight(),
                            profile.getWeightUnit())
            );
        }
        // 右上肢
        reportEightModel.getRightArm().getFat().setCalcResult(
                calculator.buildResultForIndicator(
                        new ReportDataEntity(reportEightModel.getRightArm().getFat().getType(),
                                (float) reportEightModel.getRightArm().getFat().getValue(),
                                reportEightModel.getRightArm().getFat().getRange()),
                        profile.getAge(),
                        profile.getGender(),
                        report.getWeight(),
                        profile.getHeight(),
                        profile.getWeightUnit())
        );
        reportEightModel.getRightArm().getMuscle().setCalcResult(
                calculator.buildResultForIndicator(
                        new ReportDataEntity(reportEightModel.getRightArm().getMuscle().getType(),
                                (float) reportEightModel.getRightArm().getMuscle().getValue(),
                                reportEightModel.getRightArm().getMuscle().getRange()),
                        profile.getAge(),
                        profile.getGender(),
                        report.getWeight(),
                        profile.getHeight(),
                        profile.getWeightUnit())
        );
        // 右下肢
        reportEightModel.getRightLeg().getFat().setCalcResult(
                calculator.buildResultForIndicator(
                        new ReportDataEntity(reportEightModel.getRightLeg().getFat().getType(),
                                (float) reportEightModel.getRightLeg().getFat().getValue(),
                                reportEightModel.getRightLeg().getFat().getRange()),
                        profile.getAge(),
                        profile.getGender(),
                        report.getWeight(),
                        profile.getHeight(),
                        profile.getWeightUnit())
        );
        reportEightModel.getRightLeg().getMuscle().setCalcResult(
                calculator.buildResultForIndicator(
                        new ReportDataEntity(reportEightModel.getRightLeg().getMuscle().getType(),
                                (float) reportEightModel.getRightLeg().getMuscle().getValue(),
                                reportEightModel.getRightLeg().getMuscle().getRange()),
                        profile.getAge(),
                        profile.getGender(),
                        report.getWeight(),
                        profile.getHeight(),
                        profile.getWeightUnit())
        );

        // 同步UI
        // 左上肢
        bindMetricValue(reportEightModel.getLeftArm().getFat(), leftUpperLimb, leftUpperLimbUnit);
        bindMetricValue(reportEightModel.getLeftArm().getMuscle(), leftUpperMuscle, leftUpperMuscleUnit);
        // 左下肢
        bindMetricValue(reportEightModel.getLeftLeg().getFat(), leftLowUpperLimb, leftLowUpperLimbUnit);
        bindMetricValue(reportEightModel.getLeftLeg().getMuscle(), leftLowUpperMuscle, leftLowUpperMuscleUnit);
        // 躯干
        if (hasUpperLowerType) {
            bindMetricValue(reportEightModel.getTrunk().getFat(), trunkLimbTv, trunkLimbUnit);
            bindMetricValue(reportEightModel.getTrunk().getMuscle(), trunkMuscleTv, trunkMuscleUnit);
        }
        // 右上肢
        bindMetricValue(reportEightModel.getRightArm().getFat(), rightUpperLimb, rightUpperLimbUnit);
        bindMetricValue(reportEightModel.getRightArm().getMuscle(), rightUpperMuscle, rightUpperMuscleUnit);
        // 右下肢
        bindMetricValue(reportEightModel.getRightLeg().getFat(), rightLowUpperLimb, rightLowUpperLimbUnit);
        bindMetricValue(reportEightModel.getRightLeg().getMuscle(), rightLowUpperMuscle, rightLowUpperMuscleUnit);
        // The list under the figure gets the same model, with the profile and device type.
        eightRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ReportEightModuleItemAdapter reportEightModuleAdapter = new ReportEightModuleItemAdapter(context);
        reportEightModuleAdapter.setReportData(reportEightModel);
        reportEightModuleAdapter.setProfile(report.getProfile());
        reportEightModuleAdapter.setLocale(report.getDeviceType());
        eightRecyclerView.setAdapter(reportEightModuleAdapter);

    }

    public final void bindMetricValue(EightModuleModel.ModuleData moduleData, TextView nmId, TextView nsmId) {
        // A zero value, which includes values zeroed for ages up to 10, shows "--%" and hides the
        // level label.
        if (moduleData.getValue() == 0d) {
            nmId.setText("--%");
            nsmId.setVisibility(View.GONE);
            return;
        }
        nmId.setText(BodyCompositionCalculator.formatWeightWithSuffix(moduleData.getValue(), "%", 0, report.getDeviceType()));
        // A standard of 0 means there is no reference to grade against, so only the number is
        // shown.
        if (moduleData.getCalcResult().getStandard() == 0d) {
            nsmId.setVisibility(View.GONE);
            return;
        }
        nsmId.setVisibility(View.VISIBLE);
        // Level n picks index n-1 of the texts and colours. For example, level 2 uses texts[1] and
        // colours[1]. The label background must be a GradientDrawable, or the cast throws.
        nsmId.setText(moduleData.getCalcResult().getCardTexts()[moduleData.getCalcResult().getLevel() - 1]);
        int color = getResources().getColor(moduleData.getCalcResult().getCardColorIds()[moduleData.getCalcResult().getLevel() - 1]);
        GradientDrawable countBackgroundDrawable = (GradientDrawable) nsmId.getBackground();
        countBackgroundDrawable.setColor(color);
    }

    public final void bindReportData() {
        // Stores the weight in the field that bindWeightValues reads next.
        weight = report.getWeight();
        String[] weightSegments;
        // Weight unit 3 is split with kgToStoneParts. Unit 1 is converted and split with 1 digit.
        // Other units use the report's data scale. Only the first two segments are shown.
        if (report.getProfile().getWeightUnit() == 3) {
            weightSegments = BodyCompositionCalculator.kgToStoneParts(weight);
        } else if (report.getProfile().getWeightUnit() == 1) {
            weightSegments = NumberFormatUtil.splitNumber(BodyCompositionCalculator.convertWeight(weight, "kg", report.getProfile().getWeightUnit(), report.getDeviceType()), 1);
        } else {
            weightSegments = NumberFormatUtil.splitNumber(BodyCompositionCalculator.convertWeight(weight, "kg", report.getProfile().getWeightUnit(), report.getDeviceType()), report.getDataScale());
        }
        numberTv.setNumber(weightSegments[0]);
        dataByDecimalTv.setValueWithSeparator(weightSegments[1], report.getProfile().getWeightUnit());
        unitTv.setText(BodyCompositionCalculator.getUnitSuffix("kg", report.getProfile().getWeightUnit()));
    }

    public final void bindWeightValues() {
        // The timestamp is in seconds and is multiplied by 1000 for milliseconds, then formatted
        // with the localized pattern in ReportView_date.
        timeTv.setText(DateUtils.formatDate(report.getCreatedTimestamp() * 1000L, new SimpleDateFormat(getString(R.string.ReportView_date), Locale.getDefault())));
        if (report.getSummary() == null) {
            // Without a summary: a target of 0 shows the current-weight text. Otherwise diff =
            // weight - target; for example, 72.5 - 70 = 2.5 shows the remaining text with 2.5
            // formatted in the profile's unit, while a diff of 0 or below shows the other text.
            if (report.getProfile().getTargetWeight() == 0) {
                detailTv.setText(getString(R.string.ReportView_now_weight));
            } else {
                double diff = weight - report.getProfile().getTargetWeight();
                if (diff > 0) {
                    detailTv.setText(getString(R.string.ReportView_weight_lose_left, BodyCompositionCalculator.formatWeightWithSuffix(diff, "kg",  report.getProfile().getWeightUnit(), report.getDeviceType())));
                }else {
                    detailTv.setText(getString(R.string.ReportView_weight_despair));
                }

            }
        } else {
            ReportSummaryEntity summary = report.getSummary();
            // A change of exactly 0 counts as up. The magnitude is formatted from the absolute
            // value.
            String weightMsg = summary.getWeightChange() >= 0
                    ? getString(R.string.ReportView_weight_up)
                    : getString(R.string.ReportView_weight_down);
            detailTv.setText(getString(R.string.ReportView_summary, summary.getDays(),summary.getDateCode(), weightMsg, BodyCompositionCalculator.formatWeightWithSuffix(Math.abs(summary.getWeightChange()), "kg", report.getProfile().getWeightUnit(), report.getDeviceType())));

            // The fat change is optional and, when present, is appended after the weight sentence
            // with its own direction word.
            if (summary.getFatChange() != null) {
                String fatMsg = summary.getFatChange() >= 0
                        ? getString(R.string.ReportView_fat_up)
                        : getString(R.string.ReportView_fat_down);
               detailTv.append(getString(R.string.ReportView_summary_fat, fatMsg, BodyCompositionCalculator.formatWeightWithSuffix(Math.abs(summary.getFatChange()), ResourceMaps.METRIC_UNITS.get("fat_content"), report.getProfile().getWeightUnit(), report.getDeviceType())));
            }
            if (report.getProfile().getTargetWeight() != 0) {
                // The absolute value is used here, so 68 against a target of 70 also appends 2 as
                // remaining. French locales add a semicolon and a line break before it, or a full
                // stop when nothing follows.
                double diff = Math.abs(weight - report.getProfile().getTargetWeight());
                if (diff > 0) {
                    if (LocaleUtils.isFrench()) {
                        detailTv.append(";");
                        detailTv.append("\n");
                    }
                    detailTv.append(getString(R.string.ReportView_weight_lose_left, BodyCompositionCalculator.formatWeightWithSuffix(diff, "kg", report.getProfile().getWeightUnit(), report.getDeviceType())));
                }else {
                    if (LocaleUtils.isFrench()) {
                        detailTv.append(".");
                    }

                }

            }else {
                if (LocaleUtils.isFrench()) {
                    detailTv.append(".");
                }

            }
        }
    }

    public final void bindScoreView() {
        // Both the -1 default and a score of 0 hide the score area.
        if (scoreValue > 0) {
            scoreDetail.setVisibility(View.VISIBLE);
            scoreTv.setText(NumberFormatUtil.formatNumber(scoreValue));
        } else {
            scoreDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The 300 ms delay gives the shared-element transition time to start and set
        // transitionStarted before the fallback checks it.
        if (firstResume) {
            firstResume = false;
            metricList.postDelayed(this::loadAfterResume, 300L);
        }
        super.onResume();
    }

    public final void downloadPdf() {
        // Expects the dialog and pdfReport to exist; it is only reached from the dialog's download
        // button.
        pdfDownloadDialog.showProgressView();
        String aliUrl = AppUtils.toHttps(pdfReport.getUrl());
        // The https-converted URL is written back into pdfReport, so later dialog refreshes see it
        // too.
        pdfReport.setUrl(aliUrl);
        Logger.debug("pdf tmp :" + getPdfFile(report.getReportId()) + ".tmp");
        // Data is written to the final PDF path plus ".tmp"; the PDF path itself is used only
        // after completion.
        downloadCall = PdfDownloader.download(pdfReport.getUrl(), getPdfFile(report.getReportId()) + ".tmp", new PdfDownloadCallback() {
            @Override
            public void onStart() {
                Logger.info("onStart");
            }

            @Override
            public void onFailure(String errorMessage) {
                Logger.info("onFailure %s", errorMessage);
                // Callbacks update views through pdfDownloadLl.post, so the changes run on the UI
                // thread. A failure only refreshes the dialog if it is still showing.
                pdfDownloadLl.post(() -> {
                    if (pdfDownloadDialog != null && pdfDownloadDialog.isShowing()) {
                        pdfDownloadDialog.refreshDialogUi(pdfReport);
                    }
                });
            }

            @Override
            public void onProgress(int percent) {
                Logger.info("onProgress %d", percent);
                pdfDownloadLl.post(() -> updateProgress(percent));
            }

            @Override
            public void onFinish(String localPath) {
                Logger.info("onFinish");
                // The temporary file is moved to the report's PDF file name before the button is
                // switched to view mode.
                FileUtil.moveFile(localPath, getPdfFile(report.getReportId()).getName());
                pdfDownloadLl.post(this::showPdfReady);
            }

            // Marks the button selected so the next tap opens the viewer, closes the dialog, and
            // opens the viewer on the downloaded file.
            public final void showPdfReady() {
                pdfIconIv.setVisibility(View.VISIBLE);
                Drawable viewIcon = ColorUtils.getDrawable(context, R.drawable.pdf_icon_view);
                pdfIconIv.setImageDrawable(viewIcon);
                pdfDownloadLl.setSelected(true);
                pdfDownloadDialog.dismiss();
                PdfViewerActivity.start(context,
                        getPdfFile(report.getReportId()).getAbsolutePath());
            }

            public final void updateProgress(int i) {
                pdfDownloadDialog.setProgress(i);
            }
        });
    }

    public final File getPdfFile(String reportId) {
        // For example, report ID "123" maps to reportPDFFiles/reportPdf_123.pdf in the app's
        // external files directory. mkdir runs on every call, and its result is not checked.
        String fileName = "reportPdf_" + reportId + ".pdf";
        File dir = new File(getExternalFilesDir(null), "reportPDFFiles");
        dir.mkdir();
        File file = new File(dir, fileName);
        return file;
    }

    public void onPdfStateChanged(PdfReportEntity pdfState) {
        // Dereferences pdfDownloadDialog without a null check, so it needs the dialog to have been
        // created by a PDF click.
        this.pdfReport = pdfState;
        refreshPdfButton();
        pdfDownloadDialog.refreshDialogUi(pdfState);
    }

    public void onPdfStateRefreshed(PdfReportEntity pdfState) {
        // Same as onPdfStateChanged but leaves the dialog alone, so it works before any dialog
        // exists.
        this.pdfReport = pdfState;
        refreshPdfButton();

    }

    public void updateReportData(ReportEntity reportEntity) {
        // Applies the same label filtering as setupContent to a fresh report, except for segment
        // routing, the muscle_content drop and the age zeroing, then rebinds the score and the
        // metric list.
        Iterator<ReportDataEntity> iterator = reportEntity.getData().iterator();
        while (iterator.hasNext()) {
            ReportDataEntity dataEntity = iterator.next();
            if (dataEntity.getTypeLabel().equals("state_of_nutrition") || dataEntity.getTypeLabel().equals("body_shape")) {
                iterator.remove();
            }
            if (dataEntity.getTypeLabel().equals("score")) {
                scoreValue = dataEntity.getValueAmount();
                iterator.remove();
            }
            Logger.info("类型：" + reportEntity.getType()+" ，设备类型： " + reportEntity.getDeviceType());
            // 燃脂比
            if (dataEntity.getTypeLabel().equals("burn_fat_ratio") && reportEntity.getType() == 1 && (Integer.parseInt(reportEntity.getDeviceType()) == 38 || Integer.parseInt(reportEntity.getDeviceType()) == 43)) {
                iterator.remove();
            }
        }
        bindScoreView();
        metricAdapter.setItems(reportEntity.getData());
        metricAdapter.notifyDataSetChanged();
    }

    public void showReportNo(String reportNo) {
        this.reportNo = reportNo;
        // The copy button becomes visible only together with the number it copies.
        reportNoTv.setText(getString(R.string.ReportView_noLable, reportNo));
        reportNoTv.setVisibility(View.VISIBLE);
        copyNoTv.setVisibility(View.VISIBLE);
    }

    /**
     * 年龄不超过10岁时，除体重、BMI、营养状态外的指标值清零
     */
    public final ReportDataEntity zeroSmallValue(ReportDataEntity entity, int age) {
        // The threshold is inclusive: age 10 zeroes, age 11 keeps values. The entity is changed in
        // place and the same instance is returned, so the report's own list entries are altered.
        if (age <= 10) {
            if (!entity.getTypeLabel().equals("weight") && !entity.getTypeLabel().equals("bmi") && !entity.getTypeLabel().equals("state_of_nutrition")) {
                entity.setValueAmount(0);
            }
        }
        return entity;
    }

    public final void refreshPdfButton() {
        // With no status yet, the button is left as it is. Otherwise it is shown and unselected
        // first, so only state 2 with a local file re-enables direct viewing.
        if (pdfReport != null) {
            pdfDownloadLl.setVisibility(View.VISIBLE);
            pdfDownloadLl.setSelected(false);
            // States 0 and 1 hide the icon. State 2 shows a view or a download icon depending on
            // whether the file exists. Any other state only gets the reset above.
            switch (pdfReport.getState()) {
                case 0:
                    pdfIconIv.setVisibility(View.GONE);
                    break;
                case 1:
                    pdfIconIv.setVisibility(View.GONE);
                    break;
                case 2:
                    pdfIconIv.setVisibility(View.VISIBLE);
                    if (FileUtil.fileExists(getPdfFile(report.getReportId()))) {
                        pdfIconIv.setVisibility(View.VISIBLE);
                        Drawable viewIcon = ColorUtils.getDrawable(context, R.drawable.pdf_icon_view);
                        pdfIconIv.setImageDrawable(viewIcon);
                        pdfDownloadLl.setSelected(true);
                    } else {
                        pdfIconIv.setVisibility(View.VISIBLE);
                        Drawable downloadIcon = ColorUtils.getDrawable(context, R.drawable.pdf_icon_download);
                        pdfIconIv.setImageDrawable(downloadIcon);
                    }
                    //已经打开对话框，要对UI按钮进行赋值
                    if (pdfDownloadDialog != null && pdfDownloadDialog.isShowing()) {
                        pdfDownloadDialog.refreshDialogUi(pdfReport);
                    }
                    break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REPORT) {
            if (resultCode == RESULT_OK) {
                // A server report is fetched again by its ID; a local report is handed to the
                // presenter to save instead.
                if (!report.isFromLocal()) {
                    presenter.loadReport(report.getReportId());
                }else {
                    presenter.saveBuyIndexReport(report);
                }
            }
        }
    }

    /**
     * Routes the three dialog buttons back to the activity: cancel stops the download call if one
     * exists, download starts downloadPdf, and generate asks the presenter to generate the PDF for
     * this report.
     */
    public static class PdfDownloadActionListener implements PdfDownloadDialog.OnPdfDownloadDialogAction {
        private final ReportActivity reportActivity;

        public PdfDownloadActionListener(ReportActivity reportActivity) {
            this.reportActivity = reportActivity;
        }

        @Override
        public void onPdfCancelDownloadBtnClick() {
            if (reportActivity.downloadCall != null) {
                reportActivity.downloadCall.cancel();
            }
        }

        @Override
        public void onPdfDownloadBtnClick() {
            reportActivity.downloadPdf();
        }

        @Override
        public void onPdfGenerateBtnClick() {
            reportActivity.presenter.generatePdf(reportActivity.report.getReportId());
        }
    }

    /**
     * Dismissing the PDF dialog, by any means, cancels the stored download call if one was
     * started.
     */
    public static class PdfDismissListener implements DialogInterface.OnDismissListener {
        private final ReportActivity reportActivity;

        public PdfDismissListener(ReportActivity reportActivity) {
            this.reportActivity = reportActivity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (reportActivity.downloadCall != null) {
                reportActivity.downloadCall.cancel();
            }
        }
    }
}
