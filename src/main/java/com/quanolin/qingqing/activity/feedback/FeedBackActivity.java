/*
 * Collects a feedback report made of free text, one or more of four type options, a contact
 * string, optional device details and up to nine photos, then passes it to the injected presenter.
 * initViews creates the photo adapter and the permission helper, and initListeners dereferences
 * that adapter, so initViews has to run before it. Adding a photo goes through a source dialog and
 * a permission check, then a PictureSelector screen launched with request code 188 for the camera
 * or 909 for the album. onActivityResult merges the returned media into the adapter's list. That
 * same list is read when previewing and when submitting.
 */
package com.quanolin.qingqing.activity.feedback;

import app.util.AppInfo;
import app.util.AppUtils;
import app.util.DeviceInfoUtils;
import app.util.InputValidator;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import com.luck.picture.lib.basic.PictureSelector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.feedback.adapter.FeedBackPhotoAdapter;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;
import com.quanolin.qingqing.model.VTPermission;
import com.quanolin.qingqing.widget.PermissionDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import androidx.annotation.Nullable;
import binding.BindView;
import app.component.ActivityInjector;
import app.feedback.FeedbackPresenter;
import app.image.PictureSelectorHelper;
import app.result.SubmitResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

public class FeedBackActivity extends BaseActivity<FeedbackPresenter> {

  @BindView(R.id.submit_button)
  public TextView submitButton;

  @BindView(R.id.device_info_check_box)
  public ImageView deviceInfoCheckBox;

  @BindView(R.id.device_info_layout)
  public LinearLayout deviceInfoLayout;

  @BindView(R.id.title_icon)
  public ImageView headerIcon;

  @BindView(R.id.back_button)
  public ImageView backButton;

  @BindView(R.id.title_text)
  public TextView titleText;

  @BindView(R.id.content_icon)
  public ImageView contentIcon;

  @BindView(R.id.title_right_icon)
  public ImageView titleRightIcon;

  @BindView(R.id.title_menu_icon)
  public ImageView titleMenuIcon;

  @BindView(R.id.title_right_text)
  public TextView titleRightText;

  @BindView(R.id.root_layout)
  public ConstraintLayout rootLayout;

  @BindView(R.id.content_edit)
  public EditText contentEdit;

  @BindView(R.id.type_option_one)
  public LinearLayout typeOptionOne;

  @BindView(R.id.type_option_two)
  public LinearLayout typeOptionTwo;

  @BindView(R.id.type_option_three)
  public LinearLayout typeOptionThree;

  @BindView(R.id.type_option_four)
  public LinearLayout typeOptionFour;

  @BindView(R.id.contact_edit)
  public EditText contactEdit;

  @BindView(R.id.photo_recycler_view)
  public RecyclerView photoRecyclerView;

  public static final int PERMISSION_REQUEST_CODE = 101;
  public static final int PHOTO_PICK_REQUEST_CODE = 1001;
  /**
   * The add dialog checks this limit, but the adapter hardcodes 9 on its own, so the two must
   * change together.
   */
  public static final int MAX_PHOTO_COUNT = 9;
  /**
   * Null until initViews builds it. The activity reads and edits its photo list directly.
   */
  public FeedBackPhotoAdapter photoAdapter;

  public EasyImage easyImage;
  /**
   * Created in initViews and used only for the camera grant check.
   */
  public RxPermissions permissionHelper;

  /**
   * Launches with no extras, which matches initFromBundle reading nothing.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, FeedBackActivity.class);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_feed_back;
  }

  @Override
  public void initFromBundle(@Nullable Bundle savedInstanceState) {
  }

  @Override
  public void initData() {
  }

  @Override
  public void initListeners() {
    ViewClickUtils.setClickListener(backButton, this::onBackClicked);
    ViewClickUtils.setClickListener(typeOptionOne, FeedBackActivity::toggleOptionOne);
    ViewClickUtils.setClickListener(typeOptionTwo, FeedBackActivity::toggleOptionTwo);
    ViewClickUtils.setClickListener(typeOptionThree, FeedBackActivity::toggleOptionThree);
    ViewClickUtils.setClickListener(typeOptionFour, FeedBackActivity::toggleOptionFour);
    ViewClickUtils.setClickListener(deviceInfoLayout, this::toggleDeviceInfo);
    // Needs photoAdapter from initViews, or this line throws a NullPointerException.
    photoAdapter.setOnPhotoActionListener(new PhotoActionListener());
    ViewClickUtils.setClickListener(submitButton, this::submitFeedback);
  }

  @Override
  public void initViews() {
    permissionHelper = new RxPermissions(this);
    titleText.setText(R.string.feedback_title);
    headerIcon.setVisibility(View.VISIBLE);
    String name = UserHelper.getLoginName();
    // The contact field is prefilled with the login name when there is one; otherwise it stays
    // empty.
    if (InputValidator.isValid(name)) {
      contactEdit.setText(name);
    }

    // Uses three columns to match the adapter, which divides the usable width by 3 for its square
    // tiles.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.Builder(context)
      .sizeResId(R.dimen.line_gray_height)
      .colorResId(R.color.line)
      .build();
    VerticalDividerItemDecoration verticalDecoration = new VerticalDividerItemDecoration.Builder(context)
      .sizeResId(R.dimen.line_gray_height)
      .colorResId(R.color.line)
      .build();
    photoAdapter = new FeedBackPhotoAdapter(context);
    photoRecyclerView.setNestedScrollingEnabled(false);
    photoRecyclerView.setLayoutManager(layoutManager);
    photoRecyclerView.addItemDecoration(horizontalDecoration);
    photoRecyclerView.addItemDecoration(verticalDecoration);
    photoRecyclerView.setAdapter(photoAdapter);
    // Device details are attached by default until the row is tapped.
    deviceInfoCheckBox.setSelected(true);
  }

  @Override
  public void injectComponent(ActivityInjector injector) {
    injector.injectFeedBackActivity(this);
  }

  @Override
  public void setStatusBar() {
    StatusBarUtils.setStatusBarView(this, 0, rootLayout);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick or camera shot leaves the current photos untouched.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    // 188 comes from takePhoto in the camera path and its result is appended. 909 comes from
    // openGallery in the album path, which is given the current photos, so its result is the full
    // selection and replaces the list.
    if (requestCode == 188 || requestCode == 909) {
      if (requestCode == 188) {
        // 追加新选择的图片
        ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
        photoAdapter.getPhotos().addAll(result);
      } else if (requestCode == 909) {
        // 用返回的完整列表替换已选图片
        ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
        photoAdapter.getPhotos().clear();
        photoAdapter.getPhotos().addAll(result);
      }
      // Refreshes everything because the count, and so whether the add tile shows, may have
      // changed.
      photoAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Builds the block appended to the contact string, using <br> as the line break and starting
   * with two of them to separate it from the contact. With no stored report the first line reads
   * "Scale Type: null null<br>". It calls the presenter, so it needs injection to have happened.
   */
  public final String buildDeviceInfo() {
    ReportEntity latestReport = presenter.queryLatestReport();
    String carriage = "<br>";
    String info = carriage + carriage + "Scale Type: ";
    if (latestReport != null) {
      info += latestReport.getDeviceType() + " " + latestReport.getDeviceVendor() + carriage;
    } else {
      info += "null null" + carriage;
    }
    info += "Model: " + DeviceInfoUtils.getModel() + " " + DeviceInfoUtils.getBrand() + carriage;
    info += "System: " + DeviceInfoUtils.getSystemVersion() + carriage;
    info += "App: " + AppInfo.getVersionInfo();
    return info;
  }

  /**
   * Maps each selected option row to its id in fixed order 1 to 4. For example, rows two and four
   * selected give [2, 4]. The list is empty when none is selected.
   */
  public final ArrayList<Integer> getSelectedTypes() {
    ArrayList<Integer> ints = new ArrayList<>();
    if (typeOptionOne.isSelected()) {
      ints.add(1);
    }
    if (typeOptionTwo.isSelected()) {
      ints.add(2);
    }
    if (typeOptionThree.isSelected()) {
      ints.add(3);
    }
    if (typeOptionFour.isSelected()) {
      ints.add(4);
    }
    return ints;
  }

  private void onBackClicked(View view) {
    onBackPressed();
  }

  /**
   * A row's selected state is the only record of the choice, and getSelectedTypes reads it at
   * submit.
   */
  private static void toggleOptionOne(View view) {
    view.setSelected(!view.isSelected());
  }

  private static void toggleOptionTwo(View view) {
    view.setSelected(!view.isSelected());
  }

  private static void toggleOptionThree(View view) {
    view.setSelected(!view.isSelected());
  }

  private static void toggleOptionFour(View view) {
    view.setSelected(!view.isSelected());
  }

  /**
   * The checkbox's selected state decides at submit whether buildDeviceInfo is appended.
   */
  private void toggleDeviceInfo(View view) {
    deviceInfoCheckBox.setSelected(!deviceInfoCheckBox.isSelected());
  }

  /**
   * Validates in order: content, then types, then contact. The first failure shows its toast and
   * stops without calling the presenter.
   */
  private void submitFeedback(View view) {
    String content = contentEdit.getText().toString().trim();
    if (!InputValidator.isValid(content)) {
      ToastUtils.showToast(R.string.feedback_content_hint);
      return;
    }
    ArrayList<Integer> selectedTypes = getSelectedTypes();
    if (selectedTypes.isEmpty()) {
      ToastUtils.showToast(R.string.feedback_select_type);
      return;
    }
    // Only checked for emptiness here, not for email format.
    String email = contactEdit.getText().toString().trim();
    if (TextUtils.isEmpty(email)) {
      ToastUtils.showToast(R.string.login_error_email);
      return;
    }
    // 勾选了设备信息则追加
    if (deviceInfoCheckBox.isSelected()) {
      // The device block becomes part of the contact string, so the presenter gets both in one
      // argument.
      email += buildDeviceInfo();
    }
    String loginName = UserHelper.getLoginName();
    ReportEntity latestReport = presenter.queryLatestReport();
    // Holds the report's vendor, not its device type, and stays empty when there is no report.
    String deviceType = "";
    if (latestReport != null) {
      deviceType = String.valueOf(latestReport.getDeviceVendor());
    }
    List<String> imgUrlList = new ArrayList<>();
    // Paths follow the adapter's list order. Each entry is the compress path, not getAvailablePath
    // as used for display.
    for (LocalMedia media : photoAdapter.getPhotos()) {
      imgUrlList.add(media.getCompressPath());
    }
    presenter.submitFeedback(loginName, deviceType, content, email, imgUrlList, selectedTypes);
  }

  /**
   * Ignores the result, confirms with a toast and closes the screen.
   */
  public void onSubmitSuccess(SubmitResult result) {
    ToastUtils.showToast(R.string.feedback_submit_success);
    finish();
  }

  /**
   * Bridges taps in the grid to preview or to the add flow.
   */
  private class PhotoActionListener implements FeedBackPhotoAdapter.OnPhotoActionListener {
    @Override
    public void onPhotoClick(int position) {
      ArrayList<LocalMedia> mPhotos = photoAdapter.getPhotos();
      if (mPhotos.isEmpty()) {
        return;
      }
      // Previews the adapter's live list starting at the tapped index. A delete in the preview
      // removes that index through removePhoto, which notifies the grid itself.
      PictureSelectorHelper.getInstance().previewMedia(FeedBackActivity.this, position, mPhotos, new OnExternalPreviewEventListener() {
        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
          return false;
        }

        @Override
        public void onPreviewDelete(int position) {
          photoAdapter.removePhoto(position);
        }
      });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onAddClick() {
      openPhotoSourceDialog();
    }
  }

  private void openPhotoSourceDialog() {
    // At the limit, a message with the count is shown instead of the source choice.
    if (photoAdapter.getPhotos().size() >= MAX_PHOTO_COUNT) {
      showMaxPhotosDialog(MAX_PHOTO_COUNT);
    } else {
      FeedBackActivity activity = this;
      String photoTitle = getString(R.string.feedback_take_photo);
      String albumTitle = getString(R.string.feedback_take_album);
      // Item 0 is the camera and item 1 the album, and onPhotoSourceSelected relies on that order.
      new AlertDialog.Builder(context)
        .setItems(new String[]{photoTitle, albumTitle}, (dialog, which) -> activity.onPhotoSourceSelected(dialog, which))
        .setNegativeButton(R.string.cancel, (dialog, which) -> FeedBackActivity.onDialogCancel(dialog, which))
        .show();
    }
  }

  /**
   * The dialog dismisses itself on the button, so nothing more is needed.
   */
  private static void onDialogCancel(DialogInterface dialog, int which) {
  }

  private void onPhotoSourceSelected(DialogInterface dialog, int which) {
    // Any index other than 0 is treated as the album.
    if (which == 0) {
      requestCameraPermission();
    } else {
      requestStoragePermission();
    }
  }

  @SuppressLint("CheckResult")
  private void requestCameraPermission() {
    String[] permissions = {Manifest.permission.CAMERA};
    // With the grant already held the camera opens at once. Otherwise PermissionDialog asks first
    // and reports back to onCameraPermissionResult.
    if (permissionHelper.isGranted(Manifest.permission.CAMERA)) {
      // Request code 188 must match the append branch in onActivityResult.
      PictureSelectorHelper.getInstance().takePhoto(this, PictureSelectorHelper.maxSelectNum)
        .forResultActivity(188);
    } else {
      VTPermission vtPermission = new VTPermission(getString(R.string.permission_camera_title),
        getString(R.string.permission_camera_content), getString(R.string.permission_camera_error), permissions
      );
      new PermissionDialog()
        .setVtPermission(vtPermission)
        .setCallback(this::onCameraPermissionResult)
        .show(getSupportFragmentManager(), "ProfileActivity");
    }
  }

  private void onCameraPermissionResult(Permission result) {
    if (result.granted) {
      PictureSelectorHelper.getInstance().takePhoto(this, PictureSelectorHelper.maxSelectNum)
        .forResultActivity(188);
    } else {
      ToastUtils.showErrorToast(R.string.permission_camera_error);
    }
  }

  @SuppressLint("CheckResult")
  private void requestStoragePermission() {
    // Android 10 and later skip the read-storage check. Earlier versions that already hold it also
    // go straight to the album.
    if (!AppUtils.isAndroid10OrLater() && !hasPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
      String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
      VTPermission vtPermission = new VTPermission(getString(R.string.permission_storage_title),
        getString(R.string.permission_storage_content), getString(R.string.permission_storage_hint), permissions
      );
      new PermissionDialog()
        .setVtPermission(vtPermission)
        .setCallback(this::onStoragePermissionResult)
        .show(getSupportFragmentManager(), "ProfileActivity");
    } else {
      // Passes the current photos as the preselection, which is why the 909 result replaces the
      // list rather than adding to it.
      PictureSelectorHelper.getInstance().openGallery(this, false, photoAdapter.getPhotos())
        .forSystemResultActivity(909);
    }
  }

  private void onStoragePermissionResult(Permission result) {
    if (result.granted) {
      // Same launch as the direct branch, once the dialog reports a grant.
      PictureSelectorHelper.getInstance().openGallery(this, false, photoAdapter.getPhotos())
        .forSystemResultActivity(909);
    } else {
      ToastUtils.showErrorToast(R.string.permission_storage_error);
    }
  }

  /**
   * The count is formatted into the message string.
   */
  private void showMaxPhotosDialog(int count) {
    new AlertDialog.Builder(this)
      .setMessage(getString(R.string.feedback_max_photos_dialog, count))
      .setPositiveButton(R.string.ok, (dialog, which) -> FeedBackActivity.dismissDialog(dialog, which))
      .show();
  }

  public static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
