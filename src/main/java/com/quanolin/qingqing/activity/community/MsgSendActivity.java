/*
 * Compose screen for a community post with text, up to nine photos, an anonymous switch and an
 * optional linked report. Photos come back through onActivityResult under request codes 188 and
 * 909 and are kept in the photo adapter's media list. The grid, the preview, the nine-photo check
 * and publishing all read that list. onSendClick validates the post, logs an analytics event, may
 * redirect to phone binding, and hands text, compressed paths, location, visibility and report id
 * to the presenter. finishWithResult returns the created article to a caller that used
 * startForResult. initFromBundle creates photoAdapter, so it must run before initData.
 */
package com.quanolin.qingqing.activity.community;

import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.util.AppUtils;
import app.util.ViewClickUtils;
import app.util.Analytics;
import app.util.KeyboardUtils2;
import app.image.PictureSelectorHelper;
import app.base.BaseFragment;
import app.community.MsgSendPresenter;
import app.component.ActivityInjector;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import com.luck.picture.lib.basic.PictureSelector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.community.adapter.MsgSendPhotoAdapter;
import com.quanolin.qingqing.activity.login.BindPhoneActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.model.VTPermission;
import com.quanolin.qingqing.widget.PermissionDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.aprilapps.easyphotopicker.EasyImage;

import app.model.UserInfo;

import androidx.annotation.NonNull;

public class MsgSendActivity extends BaseActivity<MsgSendPresenter> {

    public static final int REQUEST_CODE_1001 = 1001;
    public static final String REPORT_KEY = "report";
    public static final int REQUEST_CODE_101 = 101;
    public static final int MAX_PHOTO_COUNT = 9;

    @binding.BindView(R.id.toolbar_icon)
    public ImageView toolbarIcon;
    @binding.BindView(R.id.toolbar_back)
    public ImageView backButton;
    @binding.BindView(R.id.toolbar_info)
    public TextView titleText;
    @binding.BindView(R.id.toolbar_menu)
    public ImageView sendButton;
    @binding.BindView(R.id.top_layout)
    public ConstraintLayout rootLayout;
    @binding.BindView(R.id.ed_text)
    public EditText contentInput;
    @binding.BindView(R.id.img_content)
    public RecyclerView photoList;
    @binding.BindView(R.id.switch_view)
    public LinearLayout anonymousToggle;
    @binding.BindView(R.id.ll_tool)
    public LinearLayout extraLayout;
    @binding.BindView(R.id.more_icon)
    public ImageView moreIcon;
    @binding.BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @binding.BindView(R.id.switch_bt)
    public TextView anonymousText;
    @binding.BindView(R.id.report_info_text)
    public TextView reportInfoText;
    @binding.BindView(R.id.report_info_ll)
    public LinearLayout reportInfoLayout;
    @binding.BindView(R.id.counter_text)
    public TextView counterText;

    public MsgSendPhotoAdapter photoAdapter;
    public EasyImage easyImage;
    /**
     * Used here only to build the counter text; e.g. 12 typed characters show "12/500".
     */
    public final int maxTextLength = 500;
    public UserInfo userInfo;
    public String location;
    public ReportEntity report;
    public com.tbruyelle.rxpermissions2.RxPermissions permissionRequester;

    public static void start(Context context) {
        // Passing a null report makes bindReportInfo hide the report section.
        start(context, null);
    }

    public static void start(Context context, ReportEntity report) {
        Intent intent = new Intent(context, MsgSendActivity.class);
        intent.putExtra(REPORT_KEY, report);
        context.startActivity(intent);
    }

    public static void startForResult(BaseFragment fragment, int requestCode) {
        // No report extra is put, so report stays null and its section is hidden. The caller gets
        // the article back through finishWithResult.
        Intent intent = new Intent(fragment.getContext(), MsgSendActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_send;
    }

    @Override
    public void initListeners() {
        KeyboardUtils2.attach(this);
        presenter.observeProfile();
    }

    @Override
    public void initViews() {
        report = getIntent().getParcelableExtra(REPORT_KEY);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        ViewClickUtils.setClickListener(anonymousToggle, this::onAnonymousToggle);
        ViewClickUtils.setClickListener(sendButton, this::onSendClick);

        photoAdapter.setListener(new MsgSendPhotoAdapter.PhotoActionListener() {
            @Override
            public void onPhotoClick(int position) {
                ArrayList<LocalMedia> medias = photoAdapter.getMedias();
                // With no media there is nothing to preview, so the tap is ignored.
                if (medias.isEmpty()) {
                    return;
                }

                PictureSelectorHelper.getInstance().previewMedia(MsgSendActivity.this, position, medias, new OnExternalPreviewEventListener() {
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia input) {
                        return false;
                    }

                    @Override
                    public void onPreviewDelete(int position) {
                        // Called with a position in the preview. The item is removed from the
                        // adapter's list and that row is animated out.
                        photoAdapter.removeMedia(position);
                    }
                });
            }

            @Override
            public void onAddClick() {
                showAddMenu();
            }
        });

        // Because of skipInitialValue, the counter is only rewritten after the first edit. The
        // DESTROY binding ends the subscription together with the activity.
        RxTextView.textChangeEvents(contentInput)
                .skipInitialValue()
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new io.reactivex.functions.Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(@NonNull TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
                        counterText.setText(String.format(Locale.US, "%d/%d", textViewTextChangeEvent.text().length(), maxTextLength));
                    }
                });
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        permissionRequester = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        titleText.setText(R.string.common_send_title);
        toolbarIcon.setVisibility(View.VISIBLE);
        sendButton.setImageResource(R.drawable.ic_send);
        sendButton.setVisibility(View.VISIBLE);
        contentInput.setNestedScrollingEnabled(false);
        bindReportInfo();

        // A three-column grid with white dividers both ways, sized by space_2, so nine photos fill
        // three rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        HorizontalDividerItemDecoration horizontalDivider = new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.space_2)
                .colorResId(R.color.white)
                .build();
        VerticalDividerItemDecoration verticalDivider = new VerticalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.space_2)
                .colorResId(R.color.white)
                .build();
        photoAdapter = new MsgSendPhotoAdapter(context);

        photoList.setLayoutManager(layoutManager);
        photoList.addItemDecoration(horizontalDivider);
        photoList.addItemDecoration(verticalDivider);
        photoList.setAdapter(photoAdapter);
        // Turning off nested scrolling for the grid and the input leaves scrolling to the outer
        // NestedScrollView.
        photoList.setNestedScrollingEnabled(false);
        // FOCUS_BEFORE_DESCENDANTS lets the scroll view take focus ahead of its children, so focus
        // can rest on it rather than being pushed into the text input.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        // Returning false leaves touch handling to the scroll view's normal behaviour.
        scrollView.setOnTouchListener((v, event) -> false);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectMsgSendActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForView(this, 0, rootLayout);
    }

    public final void showAddMenu() {
        // The menu only opens below MAX_PHOTO_COUNT. With 9 photos already added, the limit dialog
        // appears instead.
        if (photoAdapter.getMedias().size() < MAX_PHOTO_COUNT) {
            // Item 0 carries the album label and item 1 the camera label, and onPhotoMenuClick
            // maps them by that index.
            new AlertDialog
                    .Builder(context)
                    .setItems(new String[]{getString(R.string.common_send_album), getString(R.string.common_send_camera)}, (dialog, which) -> onPhotoMenuClick(dialog, which))
                    .setNegativeButton(R.string.common_cancel, (dialog, which) -> onNoOpClick(dialog, which))
                    .show();
        } else {
            showMaxPhotoDialog(MAX_PHOTO_COUNT);
        }
    }

    public final void showMaxPhotoDialog(int maxCount) {
        new AlertDialog
                .Builder(this)
                .setMessage(getString(R.string.common_send_max, maxCount))
                .setPositiveButton(R.string.common_known, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public final void onPhotoMenuClick(DialogInterface dialog, int which) {
        // Index 0 goes to requestCameraPermission and any other index goes to
        // requestStoragePermission; each method decides what it opens.
        if (which == 0) {
            requestCameraPermission();
        } else {
            requestStoragePermission();
        }
    }

    public static void onNoOpClick(DialogInterface dialog, int which) {
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (permissionRequester.isGranted(Manifest.permission.CAMERA)) {
            // With CAMERA granted, this opens the gallery preloaded with the current media and
            // expects its result under 909, which replaces the whole selection.
            PictureSelectorHelper.getInstance().openGallery(MsgSendActivity.this, false, photoAdapter.getMedias()).forSystemResultActivity(909);
        } else {
            // Without the permission, a dialog explains it first. The gallery opens only if the
            // callback reports the permission granted; otherwise a toast is shown.
            new PermissionDialog()
                    .setVtPermission(new VTPermission(getString(R.string.common_permission_camera_title),
                            getString(R.string.common_permission_camera_content),
                            getString(R.string.common_permission_toast_camera),
                            permissions)
                    ).setCallback(result -> {
                        if (result.granted) {
                            PictureSelectorHelper.getInstance().openGallery(MsgSendActivity.this, false, photoAdapter.getMedias()).forSystemResultActivity(909);
                        } else {
                            ToastUtils.show(R.string.common_permission_toast_camera);
                        }
                    }).show(getSupportFragmentManager(), "ProfileActivity");
        }
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // Storage permission is checked only before Android 10. From Android 10 on, or when the
        // permission is already held, the capture opens directly.
        if (!AppUtils.isAndroid10OrLater() && !hasPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            new PermissionDialog()
                    .setVtPermission(new VTPermission(getString(R.string.common_permission_storage_title),
                            getString(R.string.common_send_storage_tips),
                            getString(R.string.common_permission_content_storage),
                            permissions)
                    ).setCallback(result -> {
                        if (result.granted) {
                            // The result arrives under 188, whose media are appended to the
                            // existing list.
                            PictureSelectorHelper.getInstance().takePhoto(MsgSendActivity.this, PictureSelectorHelper.maxSelectNum).forResultActivity(188);
                        } else {
                            ToastUtils.show(R.string.common_permission_toast_storage);
                        }
                    }).show(getSupportFragmentManager(), "ProfileActivity");
        } else {
            PictureSelectorHelper.getInstance().takePhoto(MsgSendActivity.this, PictureSelectorHelper.maxSelectNum).forResultActivity(188);
        }
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onAnonymousToggle(View view) {
        // The view's selected state is the anonymous flag, and onSendClick reads it back from
        // here.
        if (anonymousToggle.isSelected()) {
            anonymousToggle.setSelected(false);
            anonymousText.setText(R.string.common_send_no);
        } else {
            anonymousToggle.setSelected(true);
            anonymousText.setText(R.string.common_send_yes);
        }
    }

    private void onSendClick(View view) {
        // A post needs either a photo or non-blank text; e.g. "   " with no photos shows the
        // empty-content toast.
        if (photoAdapter.getMedias().isEmpty() && TextUtils.isEmpty(contentInput.getText().toString().trim())) {
            ToastUtils.show(R.string.common_send_content_empty);
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The analytics event is recorded before the phone check, so it is logged even when the
        // user is sent to bind a phone and nothing is published.
        map.put(Analytics.KEY_LOCATION,
                TextUtils.isEmpty(location) ? Analytics.VALUE_LOCATION_NO : Analytics.VALUE_LOCATION_YES
        );
        map.put(Analytics.KEY_ANONYMOUS,
                anonymousToggle.isSelected() ? Analytics.VALUE_ANONYMOUS_YES : Analytics.VALUE_ANONYMOUS_NO);
        Analytics.track(Analytics.EVENT_SEND, map);

        // Phone binding is required only under a simplified-Chinese locale. userInfo must have
        // been set through setUserInfo before this point.
        if (LocaleUtils.isSimplifiedChinese() && TextUtils.isEmpty(userInfo.getPhone())) {
            ToastUtils.showMessage(R.string.common_bind_phone_first);
            BindPhoneActivity.start(this);
            return;
        }

        List<String> stringMedias = new ArrayList<>();
        for (LocalMedia media : photoAdapter.getMedias()) {
            // The publish call receives each media item's compressed path rather than its original
            // path.
            stringMedias.add(media.getCompressPath());
        }

        // The fourth argument is the inverse of the switch: it is true when the post is not
        // anonymous. The last argument is the report id, or null when no report is attached.
        presenter.publishArticle(
                contentInput.getText().toString().trim(),
                stringMedias,
                location,
                !anonymousToggle.isSelected(),
                report != null ? report.getReportId() : null);
    }

    public void finishWithResult(ArticleEntity article) {
        Intent intent = new Intent();
        // A startForResult caller reads back the key "result" together with RESULT_OK.
        intent.putExtra("result", article);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the media list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188 || requestCode == 909) {
                ArrayList<LocalMedia> mResults;

                // 188 appends the picked media, 909 replaces the current selection
                if (requestCode == 188) {
                    mResults = PictureSelector.obtainSelectorList(data);
                    photoAdapter.getMedias().addAll(mResults);
                } else if (requestCode == 909) {
                    mResults = PictureSelector.obtainSelectorList(data);
                    photoAdapter.getMedias().clear();
                    photoAdapter.getMedias().addAll(mResults);
                }

                // A full refresh is used because either branch can change every position in the
                // list.
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("StringFormatInvalid")
    public final void bindReportInfo() {
        // Without a report, the info row is removed from the layout entirely.
        if (report == null) {
            reportInfoLayout.setVisibility(View.GONE);
            return;
        }

        // Fills the text with the report's creation date, formatted as yyyy-MM-dd in the device
        // locale, and the name of the report's profile.
        reportInfoText.setText(getString(R.string.common_send_report_info,
                DateUtils.format(
                        report.getCreatedDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                ),
                report.getProfile().getName())
        );
    }
}
