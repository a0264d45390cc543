/*
 * Configures PictureSelector sessions for in-app gallery picking, the system gallery, preview and
 * camera capture, all sharing one style object and the Glide image engine. Each session gets new
 * inner engines. CompressEngine shrinks chosen images with Luban, and CropEngine opens UCrop for a
 * square crop built from buildUCropOptions. FileEngine copies files into the app sandbox, and
 * FilterEngine answers select-limit tips. Most public entry points only fix crop on or off, the
 * selection mode and the request code, then delegate to buildSelectorConfig or buildCameraConfig.
 * They return an unstarted builder, so the caller must still launch it; previewMedia is the one
 * method that starts its screen itself.
 */
package app.image;

import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.Luban;
import top.zibin.luban.OnRenameListener;

import com.yalantis.ucrop.UCropImageEngine;

import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionSystemModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectionModel;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.app.App;
import com.yalantis.ucrop.UCrop;

import color.ColorUtils;

import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;

import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import app.picture.util.ValueUtils;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class PictureSelectorHelper {


    public static PictureSelectorHelper instance;
    /**
     * Static and mutable, so a new value affects every later buildSelectorConfig call; it is read
     * when the builder is made, not when the selector is launched.
     */
    public static int maxSelectNum = 4;

    public final GlideImageLoader imageLoader = GlideImageLoader.getInstance();
    /**
     * The same style object is handed to the gallery and the preview, and buildUCropOptions reads
     * its colours, so changes to it reach all three.
     */
    public final PictureSelectorStyle styleConfig = new PictureSelectorStyle();

    /**
     * Creates the helper on the first call and returns that same object on every later call.
     */
    public static PictureSelectorHelper getInstance() {
        if (instance == null) {
            instance = new PictureSelectorHelper();
        }
        return instance;
    }

    /**
     * The engines are inner classes, so each one keeps a reference to the helper that created it.
     */
    public class CompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source,
                                 OnKeyValueResultCallbackListener callback) {
            // Compresses every source Uri in one Luban run and reports each file on its own.
            // ignoreBy(100) leaves files of 100 KB or less uncompressed.
            Luban.with(context)
                    .load(source)// 指定要压缩的图片集合
                    .ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String originPath) {
                            // Keeps the source extension with its dot: "/a/b.png" yields a CMP_
                            // name from DateUtils ending in ".png", and a path with no dot gets
                            // ".jpg".
                            int lastIndexOf = originPath.lastIndexOf(".");
                            String fileSuffix = lastIndexOf != -1 ? originPath.substring(lastIndexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + fileSuffix;
                        }
                    }) // 返回最终压缩文件的命名
                    .setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (callback != null) {
                                // Each result is keyed by the source string so the receiver can
                                // pair the compressed path with the original item.
                                callback.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            if (callback != null) {
                                // A failed compression is reported as a null result path for that
                                // source, not as an error.
                                callback.onCallback(source, null);
                            }
                        }
                    }).launch(); // 压缩图片
        }
    }

    public class CropEngine implements CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                              ArrayList<String> dataSource, int requestCode) {
            // Options are rebuilt for every crop, so the current styleConfig colours and sandbox
            // directory apply each time.
            UCrop.Options options = buildUCropOptions();
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            // Supplies UCrop's loader, which buildUCropOptions turns on with
            // isUseCustomLoaderBitmap(true). Both loads skip silently on an invalid context.
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    if (!ActivityUtils.isContextValid(context)) {
                        return;
                    }
                    // Thumbnails shown inside the crop screen are capped at 180 by 180 pixels.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri source, int maxWidth, int maxHeight,
                                       UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    if (!ActivityUtils.isContextValid(context)) {
                        return;
                    }
                    // Decodes the source as a Bitmap no larger than maxWidth by maxHeight and
                    // passes it to UCrop through call. On an invalid context call is never
                    // invoked.
                    Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(source).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {
                            if (call != null) {
                                // A failed load is reported as a null bitmap.
                                call.onCall(null);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }

            });
            // Starts the crop screen from the fragment's activity with the selector's request
            // code, tied to that fragment.
            uCrop.startEdit(fragment.getActivity(), fragment, requestCode);
        }
    }

    public class FilterEngine implements OnSelectLimitTipsListener {

        @Override
        public boolean onSelectLimitTips(Context context, @Nullable LocalMedia media, SelectorConfig callback,
                              int requestCode) {
            // Returns false for every media item and request code, so this listener handles no
            // limit tip itself.
            return false;
        }
    }

    public class FileEngine implements UriToFileTransformEngine {

        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType,
                                      OnKeyValueResultCallbackListener callback) {
            // Copies srcPath into the sandbox and reports the source mapped to the copied path.
            // With no callback, no copy is made at all.
            if (callback != null) {
                callback.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }
    }

    /**
     * Builds a fixed square crop: free-style cropping is off, the ratio is 1:1, bottom controls
     * are hidden, and the frame and grid are shown. Output goes under getSandboxPath().
     */
    public final UCrop.Options buildUCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCircleDimmedLayer(false);
        options.withAspectRatio(1f, 1f);
        options.setCropOutputPathDir(getSandboxPath());
        options.isCropDragSmoothToCenter(false);
        options.isUseCustomLoaderBitmap(true);
        // GIF and WebP types from getCropRatioLabels are passed as skip types, and
        // isForbidCropGifWebp(true) on the next line also keeps them out of cropping.
        options.setSkipCropMimeType(getCropRatioLabels());

        options.isForbidCropGifWebp(true);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100);

        // A status bar colour of 0 is treated as unset. When the style sets one, the crop screen
        // copies its colours. Otherwise it falls back to black status bar and toolbar with white
        // toolbar widgets.
        if (styleConfig != null && styleConfig.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle mStyle = styleConfig.getSelectMainStyle();
            boolean isChangeStatusBarFontColor = mStyle.isDarkStatusBarBlack();
            int ucropToolbarColor = mStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isChangeStatusBarFontColor);
            // Status bar and toolbar share the style's status bar colour, applied only when
            // ValueUtils.isValidColor accepts it. The dark-status-bar flag is copied either way.
            if (ValueUtils.isValidColor(ucropToolbarColor)) {
                options.setStatusBarColor(ucropToolbarColor);
                options.setToolbarColor(ucropToolbarColor);
            }

            TitleBarStyle colorConfig = styleConfig.getTitleBarStyle();
            if (ValueUtils.isValidColor(colorConfig.getTitleTextColor())) {
                // The title text colour is reused as the toolbar widget colour, again only when it
                // is a valid colour.
                options.setToolbarWidgetColor(colorConfig.getTitleTextColor());
            }
        } else {
            // Colours are resolved against the application context from getContext(), not an
            // Activity.
            options.setStatusBarColor(ColorUtils.getColor(getContext(), R.color.colorBlack));
            options.setToolbarColor(ColorUtils.getColor(getContext(), R.color.colorBlack));
            options.setToolbarWidgetColor(ColorUtils.getColor(getContext(), R.color.colorWhite));
        }
        return options;
    }

    public final String[] getCropRatioLabels() {
        // Returns the GIF and WebP mime type strings that buildUCropOptions uses as crop skip
        // types.
        return new String[]{PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()};
    }

    public Context getContext() {
        // App.getInstance() gives an application-level context, so the sandbox path and fallback
        // colours do not depend on any live Activity.
        return App.getInstance();
    }

    /**
     * 自定义裁剪存放目录
     */
    public final String getSandboxPath() {
        // Gives "<external files dir>/Sandbox/" ending in a separator. The directory is created on
        // first use if it does not exist.
        File externalFilesDir = getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 选择图片或视频
     *
     * @param enableCrop        是否可以裁剪
     * @param choosedResultList 已选择的列表
     * @return GalleryBuilder
     */
    public PictureSelectionSystemModel openGallery(Context context, boolean enableCrop,
                                      List<LocalMedia> choosedResultList) {
        // Opens the system gallery for all mime types. Unlike buildSelectorConfig, it sets no
        // image engine, style, selection mode or maximum count, and it hides the camera entry.
        return PictureSelector.create(context)
                .openSystemGallery(SelectMimeType.ofAll())
                .setCompressEngine(new CompressEngine())
                .setCropEngine(enableCrop ? new CropEngine() : null)
                .setSandboxFileEngine(new FileEngine())
                .isDisplayCamera(false)
                .setSelectedData(choosedResultList);
    }

    /**
     * 选择图片
     *
     * @param selector          选择器
     * @param enableCrop        是否可以裁剪
     * @param selectionMode     选择模式
     * @param choosedResultList 已选择的列表
     * @return SelectionBuilder
     */
    public final PictureSelectionModel buildSelectorConfig(PictureSelector selector,
                                                      boolean enableCrop, int selectionMode,
                                                      List<LocalMedia> choosedResultList) {
        // Shared by selectImages, selectMedia and the fragment variants. It allows images and
        // videos in one selection, shows the camera tile, caps picks at maxSelectNum, and masks
        // items once the cap is reached. It uses a one-column grid.
        return selector
                .openGallery(SelectMimeType.ofAll())
                .setSelectorUIStyle(styleConfig)
                .setImageEngine(imageLoader)
                .setCompressEngine(new CompressEngine())
                .setSandboxFileEngine(new FileEngine())
                .setCropEngine(enableCrop ? new CropEngine() : null)
                .setSelectionMode(selectionMode)
                .isDisplayCamera(true)
                .setSelectLimitTipsListener(new FilterEngine())
                .isPreviewImage(true)
                .isGif(true)
                .isPreviewZoomEffect(false)
                .isMaxSelectEnabledMask(true)
                .isDirectReturnSingle(true)
                .isOpenClickSound(false)
                .isFastSlidingSelect(true)
                .isWithSelectVideoImage(true)
                .isPreviewFullScreenMode(true)
                .setMaxSelectNum(maxSelectNum)
                .isSelectZoomAnim(true)
                .setImageSpanCount(1)
                .isDisplayTimeAxis(false)
                .setSelectedData(choosedResultList);
    }

    /**
     * 选择图片或视频，无裁剪功能
     *
     * @param choosedResultList 已选择的列表
     * @return SelectionBuilder
     */
    public PictureSelectionModel selectImages(Context context, List<LocalMedia> choosedResultList) {
        // Differs from selectMedia only in turning crop off and passing selection mode 2 instead
        // of 1.
        return buildSelectorConfig(PictureSelector.create(context), false, 2,
                choosedResultList);
    }

    /**
     * 选择图片或视频，带裁剪功能
     *
     * @param choosedResultList 已选择的列表
     * @return SelectionBuilder
     */
    public PictureSelectionModel selectMedia(Context context, List<LocalMedia> choosedResultList) {
        return buildSelectorConfig(PictureSelector.create(context), true, 1,
                choosedResultList);
    }

    /**
     * 选择图片，支持裁剪功能
     *
     * @param choosedResultList 已选择的列表
     * @return SelectionBuilder
     */
    public PictureSelectionModel selectImagesFromFragment(Fragment fragment,
                                                     List<LocalMedia> choosedResultList) {
        // Crop is always on here; use selectMediaFromFragment to choose.
        return selectMediaFromFragment(fragment, true, choosedResultList);
    }

    /**
     * 选择媒体文件
     *
     * @param enableCrop        是否可以裁剪
     * @param choosedResultList 已选择的列表
     * @return SelectionBuilder
     */
    public PictureSelectionModel selectMediaFromFragment(Fragment fragment, boolean enableCrop,
                                                    List<LocalMedia> choosedResultList) {
        // The selector is created from the fragment rather than a context, with selection mode
        // fixed at 1.
        return buildSelectorConfig(PictureSelector.create(fragment), enableCrop,
                1, choosedResultList);
    }

    /**
     * @param position     图片位置
     * @param data         图片资源
     * @param eventViewer  预览回调
     */
    public void previewMedia(Context context, int position, ArrayList<LocalMedia> data,
                             OnExternalPreviewEventListener eventViewer) {
        // Starts the preview at once at index position in data, with the download button hidden
        // and videos auto-playing. Events go to eventViewer.
        PictureSelector.create(context).openPreview()
                .setImageEngine(imageLoader)
                .setSelectorUIStyle(styleConfig)
                .isHidePreviewDownload(true)
                .isAutoVideoPlay(true)
                .setExternalPreviewEventListener(eventViewer)
                .startActivityPreview(position, true, data);
    }

    /**
     * 拍摄图片
     *
     * @param selector      选择器
     * @param isCrop        是否需要裁剪
     * @param selectionMode 选择模式
     * @param requestCode   请求码
     */
    public PictureSelectionCameraModel buildCameraConfig(PictureSelector selector, boolean isCrop,
                                           int selectionMode, int requestCode) {
        // Camera capture for all mime types. A crop engine is attached only when isCrop is true.
        // The request code set here is what identifies the result.
        return selector.openCamera(SelectMimeType.ofAll())
                .setSelectionMode(selectionMode)
                .setCompressEngine(new CompressEngine())
                .setCropEngine(isCrop ? new CropEngine() : null)
                .setRequestCode(requestCode)
                .setSandboxFileEngine(new FileEngine());
    }

    public PictureSelectionCameraModel takePhoto(Activity activity, int requestCode) {
        // takePhoto and takePhotoWithContext share the same settings: no crop, selection mode 2
        // and the caller's request code.
        return buildCameraConfig(PictureSelector.create(activity), false, 2, requestCode);
    }

    public PictureSelectionCameraModel takePhotoWithContext(Context context, int requestCode) {
        return buildCameraConfig(PictureSelector.create(context), false, 2, requestCode);
    }

    public PictureSelectionCameraModel takeSingle(Activity activity) {
        // The takeSingle variants turn crop on and use selection mode 1 with a fixed request code
        // of 1.
        return buildCameraConfig(PictureSelector.create(activity), true, 1, 1);
    }

    public PictureSelectionCameraModel takeSingleFromFragment(Fragment fragment) {
        return buildCameraConfig(PictureSelector.create(fragment), true, 1, 1);
    }
}
