/*
 * Shows a preview of an image file whose path arrives in an intent extra, under a grid of share
 * targets, and either saves the image to the gallery or hands the file to ShareUtils.share.
 * initViews reads the path and creates the permission helper, and initFromBundle uses that path to
 * fill the preview and build the target list, so it depends on initViews having run first. A tap
 * on the "report" entry goes to checkPermissionAndSave, which asks for storage permission through
 * a PermissionDialog when needed. Every other tap goes through shareTo and shareFile. The saved
 * flag makes a second save tap only show the toast.
 */
package com.quanolin.qingqing.activity.weighing;

import app.component.ActivityInjector;
import app.util.AppInfo;
import app.util.AppUtils;
import app.util.ImageUtils;
import app.util.ShareUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.ViewClickUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.community.SharePresenter;
import tech.norvifen.imagepicker.widget.subsamplingview.ImageSource;
import tech.norvifen.imagepicker.widget.subsamplingview.SubsamplingScaleImageView;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.dialog.CommunityShareDialog;
import com.quanolin.qingqing.model.VTPermission;
import com.quanolin.qingqing.widget.PermissionDialog;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import binding.BindView;
import app.callback.ShareCallback;
import share.util.SocialShareUtils;

public class ShareActivity extends BaseActivity<SharePresenter> {

    /**
     * Intent extra key: start writes the file path under it and initViews reads it back.
     */
    public static final String EXTRA_SHARE_IMG_FILE = "shareImgFile";

    @BindView(R.id.backButton)
    public ImageView backButton;
    @BindView(R.id.titleText)
    public TextView titleText;
    @BindView(R.id.closeButton)
    public ImageView closeButton;
    @BindView(R.id.resultIcon)
    public ImageView resultIcon;
    @BindView(R.id.previewImage)
    public SubsamplingScaleImageView previewImage;
    @BindView(R.id.shareIcon)
    public ImageView shareIcon;
    @BindView(R.id.shareHint)
    public TextView shareHint;
    @BindView(R.id.shareContainer)
    public ConstraintLayout shareContainer;
    @BindView(R.id.shareList)
    public RecyclerView shareList;

    /**
     * File path from the intent, or null if the activity was started without the extra. It is used
     * for the preview, for decoding the bitmap on save, and as the file to share.
     */
    public String imagePath;
    public RxPermissions permissionHelper;
    /**
     * Becomes true after a successful save in this activity instance. It is not persisted, so a
     * new instance will save the image again.
     */
    public boolean saved;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initViews() {
        imagePath = getIntent().getStringExtra(EXTRA_SHARE_IMG_FILE);
        // Created here so that checkPermissionAndSave can query isGranted later.
        permissionHelper = new RxPermissions(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initFromBundle(@NonNull Bundle bundle) {
        titleText.setText(R.string.share);
        resultIcon.setVisibility(View.VISIBLE);

        // The preview loads straight from the file path through a URI image source.
        previewImage.setImage(ImageSource.uri(imagePath));

        List<CommunityShareDialog.ShareBtnEntity> shareBtnEntities = new ArrayList<>();
        shareBtnEntities.add(new CommunityShareDialog.ShareBtnEntity(R.string.wechat, R.drawable.icon_share_wechat_card, 3, "wechat"));
        shareBtnEntities.add(new CommunityShareDialog.ShareBtnEntity(R.string.wechat_circle, R.drawable.icon_share_wechat_circle_card, 4, "moments"));
        shareBtnEntities.add(new CommunityShareDialog.ShareBtnEntity(R.string.qq, R.drawable.icon_share_qq_card, 1, "qq"));
        shareBtnEntities.add(new CommunityShareDialog.ShareBtnEntity(R.string.qq_zone, R.drawable.icon_share_qzone_card, 2, "qZone"));
        shareBtnEntities.add(new CommunityShareDialog.ShareBtnEntity(R.string.twitter, R.drawable.icon_share_twitter_card, 9, "twitter"));
        // The iterator's remove is used because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        for (Iterator<CommunityShareDialog.ShareBtnEntity> it = shareBtnEntities.iterator(); it.hasNext(); ) {
            CommunityShareDialog.ShareBtnEntity entity = it.next();
            if (!SocialShareUtils.isPlatformAvailable(entity.getSHARE_media())) {
                it.remove();
            }
        }
        // WhatsApp is added after the filter, so it skips the isPlatformAvailable check and
        // depends only on the package being installed.
        if (AppInfo.isAppInstalled("com.whatsapp")) {
            shareBtnEntities.add(new CommunityShareDialog.ShareBtnEntity(R.string.whatsapp, R.drawable.icon_share_whatsapp_card, 10, "whatsapp"));
        }
        // The save entry is always appended last, and its type "report" routes it to the save path
        // in onShareClick.
        shareBtnEntities.add(new CommunityShareDialog.ShareBtnEntity(R.string.save, R.mipmap.preview_normal, -1, "report"));
        CommunityShareDialog.ShareAdapter shareAdapter = new CommunityShareDialog.ShareAdapter(context, shareBtnEntities);
        shareAdapter.setOnBtnClickListener(this::onShareClick);
        // Five columns, so with all seven entries present the grid wraps into a row of five and a
        // row of two.
        shareList.setLayoutManager(new GridLayoutManager(context, 5));
        shareList.setAdapter(shareAdapter);
    }

    @Override
    public void injectComponent(ActivityInjector injector) {
        injector.injectShareActivity(this);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucent(this, 0, shareContainer);
    }

    public final void onShareClick(CommunityShareDialog.ShareBtnEntity entity) {
        String type = entity.getType();
        // Only the type decides the action: "report" saves, and any other type is passed on
        // unchanged as the share type.
        if (type.equals("report")) {
            // A repeated tap after a successful save only shows the toast and writes nothing.
            if (saved) {
                ToastUtils.show(R.string.save_ok);
            } else {
                //保存
                checkPermissionAndSave();
            }
        } else {
            shareTo(entity.getType());
        }
    }

    /**
     * Called by the PermissionDialog. When permission is granted it runs the same save steps as
     * the direct branch of checkPermissionAndSave.
     */
    public final void onPermissionResult(Permission result) {
        if (result.granted) {
            // Decodes the whole file into a bitmap and stores it as a JPEG at quality 100.
            ImageUtils.saveImage(context, BitmapFactory.decodeFile(imagePath), Bitmap.CompressFormat.JPEG, 100, true);
            ToastUtils.show(R.string.save_ok);
            saved = true;
        } else {
            ToastUtils.show(R.string.permission_tip);
        }
    }

    public final void checkPermissionAndSave() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean has = permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The dialog appears only when storage is not scoped and the write permission is missing.
        // Under scoped storage the image is saved without asking.
        if (!AppUtils.isScopedStorage() && !has) {
            new PermissionDialog()
                    .setVtPermission(new VTPermission(getString(R.string.save_image_permission),
                            getString(R.string.save_image_permission_title_en),
                            getString(R.string.permission_tip), permissions))
                    .setCallback(this::onPermissionResult)
                    .show(getSupportFragmentManager(), "ShareActivity");

        } else {
            ImageUtils.saveImage(context, BitmapFactory.decodeFile(imagePath), Bitmap.CompressFormat.JPEG, 100, true);
            ToastUtils.show(R.string.save_ok);
            saved = true;
        }
    }

    public final void shareTo(String type) {
        File file = new File(imagePath);
        shareFile(type, file);
    }

    /**
     * The callback methods are left empty, so start, error and finish of a share change nothing on
     * this screen.
     */
    public final void shareFile(String type, File file) {
        ShareUtils.share(this, type, file, new ShareCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Exception e) {
            }

            public void onFinish() {
            }
        });
    }

    /**
     * Entry point: packs the file path into the intent that initViews reads.
     */
    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(EXTRA_SHARE_IMG_FILE, filePath);
        context.startActivity(intent);
    }

    public void onShareComplete(String type, String url) {
    }
}
