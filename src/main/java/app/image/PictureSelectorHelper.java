package app.image;

import compress.CompressListener;
import compress.Compressor;
import compress.RenameListener;

import crop.CropImageEngine;

import picture.basic.CameraBuilder;
import picture.basic.GalleryBuilder;
import picture.basic.MediaSelector;
import picture.basic.SelectionBuilder;

import picture.config.FilterCallback;
import picture.config.MimeTypes;
import picture.config.PictureMimeType;

import picture.engine.CompressFileEngine;
import picture.engine.CropFileEngine;
import picture.engine.SandboxFileEngine;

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

import compat.ColorCompat;

import picture.interfaces.MediaFilter;
import picture.interfaces.PreviewListener;
import picture.interfaces.ResultCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import picture.style.ColorConfig;
import picture.style.StyleConfig;
import picture.style.StyleConfigHolder;

import picture.utils.FileNameUtils;
import picture.utils.FileUtils;
import app.picture.util.ValueUtils;

import target.ImageTarget;

import transition.Transition2;

public class PictureSelectorHelper {


    public static PictureSelectorHelper instance;
    /**
     * Shared by every selector built by buildSelectorConfig; changing it affects all later
     * selections.
     */
    public static int maxSelectNum = 4;

    public final GlideImageLoader imageLoader = GlideImageLoader.getInstance();
    public final StyleConfigHolder styleConfig = new StyleConfigHolder();

    public static PictureSelectorHelper getInstance() {
        if (instance == null) {
            instance = new PictureSelectorHelper();
        }
        return instance;
    }

    public class CompressEngine implements CompressFileEngine {

        @Override
        public void compressFile(Context context, ArrayList<Uri> source,
                                 ResultCallback callback) {
            Compressor.with(context)
                    .load(source)// 指定要压缩的图片集合
                    .ignoreBy(100)
                    .setRenameListener(new RenameListener() {
                        @Override
                        public String rename(String originPath) {
                            // Keeps the source extension with its dot, for example photo.png gives
                            // CMP_ plus the generated name plus .png; a path with no dot gets
                            // .jpg.
                            int lastIndexOf = originPath.lastIndexOf(".");
                            String fileSuffix = lastIndexOf != -1 ? originPath.substring(lastIndexOf) : ".jpg";
                            return FileNameUtils.createFileName("CMP_") + fileSuffix;
                        }
                    }) // 返回最终压缩文件的命名
                    .setCompressListener(new CompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (callback != null) {
                                callback.onResult(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            // A failed file is still reported, with a null result path, so the
                            // caller gets one result per source.
                            if (callback != null) {
                                callback.onResult(source, null);
                            }
                        }
                    }).launch(); // 压缩图片
        }
    }

    public class CropEngine implements CropFileEngine {

        @Override
        public void startCrop(Fragment fragment, Uri srcUri, Uri destinationUri,
                              ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = buildUCropOptions();
            UCrop uCrop = UCrop.l(srcUri, destinationUri, dataSource);
            uCrop.v(options);
            uCrop.m(new CropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips the load when the context's Activity is finishing or destroyed.
                    if (!ActivityUtils.isContextValid(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadBitmap(Context context, Uri source, int maxWidth, int maxHeight,
                                       CropImageEngine.OnCallback<Bitmap> call) {
                    if (!ActivityUtils.isContextValid(context)) {
                        return;
                    }
                    Glide.with(context).x().override(maxWidth, maxHeight).load(source).into(new ImageTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition2<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {
                            // A failed load calls back with null rather than leaving the caller
                            // waiting.
                            if (call != null) {
                                call.onCall(null);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }

            });
            uCrop.q(fragment.getActivity(), fragment, requestCode);
        }
    }

    public class FilterEngine implements MediaFilter {

        @Override
        public boolean filter(Context context, @Nullable LocalMedia media, FilterCallback callback,
                              int requestCode) {
            return false;
        }
    }

    public class FileEngine implements SandboxFileEngine {

        @Override
        public void createSandboxFile(Context context, String srcPath, String mineType,
                                      ResultCallback callback) {
            // Without a callback nothing is copied at all.
            if (callback != null) {
                callback.onResult(srcPath, FileUtils.copyToSandbox(context, srcPath, mineType));
            }
        }
    }

    public final UCrop.Options buildUCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.A(true);
        options.z(false);
        options.H(true);
        options.I(true);
        options.k(false);
        options.S(1f, 1f);
        options.x(getSandboxPath());
        options.b(false);
        options.g(true);
        options.J(getCropRatioLabels());

        options.e(true);
        options.f(false);
        options.E(100);

        // A toolbar color of 0 in the style means none was set, and the crop screen falls back to
        // black bars and white accents.
        if (styleConfig != null && styleConfig.getStyle().getToolbarColor() != 0) {
            StyleConfig mStyle = styleConfig.getStyle();
            boolean isChangeStatusBarFontColor = mStyle.isChangeStatusBarFontColor();
            int ucropToolbarColor = mStyle.getToolbarColor();
            options.c(isChangeStatusBarFontColor);
            // Style colors are applied only when ValueUtils accepts them; otherwise the crop
            // screen keeps its own.
            if (ValueUtils.isValidColor(ucropToolbarColor)) {
                options.K(ucropToolbarColor);
                options.M(ucropToolbarColor);
            }

            ColorConfig colorConfig = styleConfig.getColorConfig();
            if (ValueUtils.isValidColor(colorConfig.getColorValue())) {
                options.Q(colorConfig.getColorValue());
            }
        } else {
            options.K(ColorCompat.getColor(getContext(), R.color.colorBlack));
            options.M(ColorCompat.getColor(getContext(), R.color.colorBlack));
            options.Q(ColorCompat.getColor(getContext(), R.color.colorWhite));
        }
        return options;
    }

    /**
     * Despite the name, returns the GIF and WebP mime types.
     */
    public final String[] getCropRatioLabels() {
        return new String[]{MimeTypes.ofGif(), MimeTypes.ofWebp()};
    }

    /**
     * The application context, so crop options and the sandbox path can be built without an
     * Activity.
     */
    public Context getContext() {
        return App.getInstance();
    }

    /**
     * 自定义裁剪存放目录
     */
    public final String getSandboxPath() {
        // Crop output goes into a Sandbox folder under the app's external files directory, created
        // on first use.
        File externalFilesDir = getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        // Ends with a separator so a file name can be appended directly.
        return customFile.getAbsolutePath() + File.separator;
    }

    /**
     * 选择图片或视频
     *
     * @param enableCrop        是否可以裁剪
     * @param choosedResultList 已选择的列表
     * @return GalleryBuilder
     */
    public GalleryBuilder openGallery(Context context, boolean enableCrop,
                                      List<LocalMedia> choosedResultList) {
        // Uses the system gallery with the camera entry hidden; without crop the crop engine is
        // null.
        return MediaSelector.create(context)
                .openSystemGallery(PictureMimeType.ofAll())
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
    public final SelectionBuilder buildSelectorConfig(MediaSelector selector,
                                                      boolean enableCrop, int selectionMode,
                                                      List<LocalMedia> choosedResultList) {
        // Shared setup for every gallery selector; only crop, selection mode and preselected items
        // differ between callers.
        return selector
                .openGallery(PictureMimeType.ofAll())
                .setSelectorUIStyle(styleConfig)
                .setImageEngine(imageLoader)
                .setCompressEngine(new CompressEngine())
                .setSandboxFileEngine(new FileEngine())
                .setCropEngine(enableCrop ? new CropEngine() : null)
                .setSelectionMode(selectionMode)
                .isDisplayCamera(true)
                .setFilterEngine(new FilterEngine())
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
    public SelectionBuilder selectImages(Context context, List<LocalMedia> choosedResultList) {
        // Without crop this passes mode 2; the crop-enabled variants below pass mode 1.
        return buildSelectorConfig(MediaSelector.create(context), false, 2,
                choosedResultList);
    }

    /**
     * 选择图片或视频，带裁剪功能
     *
     * @param choosedResultList 已选择的列表
     * @return SelectionBuilder
     */
    public SelectionBuilder selectMedia(Context context, List<LocalMedia> choosedResultList) {
        return buildSelectorConfig(MediaSelector.create(context), true, 1,
                choosedResultList);
    }

    /**
     * 选择图片，支持裁剪功能
     *
     * @param choosedResultList 已选择的列表
     * @return SelectionBuilder
     */
    public SelectionBuilder selectImagesFromFragment(Fragment fragment,
                                                     List<LocalMedia> choosedResultList) {
        return selectMediaFromFragment(fragment, true, choosedResultList);
    }

    /**
     * 选择媒体文件
     *
     * @param enableCrop        是否可以裁剪
     * @param choosedResultList 已选择的列表
     * @return SelectionBuilder
     */
    public SelectionBuilder selectMediaFromFragment(Fragment fragment, boolean enableCrop,
                                                    List<LocalMedia> choosedResultList) {
        return buildSelectorConfig(MediaSelector.create(fragment), enableCrop,
                1, choosedResultList);
    }

    /**
     * @param position     图片位置
     * @param data         图片资源
     * @param eventViewer  预览回调
     */
    public void previewMedia(Context context, int position, ArrayList<LocalMedia> data,
                             PreviewListener eventViewer) {
        // position is the index into data of the item shown first.
        MediaSelector.create(context).openPreview()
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
    public CameraBuilder buildCameraConfig(MediaSelector selector, boolean isCrop,
                                           int selectionMode, int requestCode) {
        return selector.openCamera(PictureMimeType.ofAll())
                .setSelectionMode(selectionMode)
                .setCompressEngine(new CompressEngine())
                .setCropEngine(isCrop ? new CropEngine() : null)
                .setRequestCode(requestCode)
                .setSandboxFileEngine(new FileEngine());
    }

    /**
     * Same setup as takePhotoWithContext, differing only in how the selector is created.
     */
    public CameraBuilder takePhoto(Activity activity, int requestCode) {
        return buildCameraConfig(MediaSelector.create(activity), false, 2, requestCode);
    }

    public CameraBuilder takePhotoWithContext(Context context, int requestCode) {
        return buildCameraConfig(MediaSelector.create(context), false, 2, requestCode);
    }

    public CameraBuilder takeSingle(Activity activity) {
        // Both single-shot camera variants use request code 1, so results can't be told apart by
        // code.
        return buildCameraConfig(MediaSelector.create(activity), true, 1, 1);
    }

    public CameraBuilder takeSingleFromFragment(Fragment fragment) {
        return buildCameraConfig(MediaSelector.create(fragment), true, 1, 1);
    }
}
