/*
 * Shows a full-screen, swipeable preview of an album's photos, or of all photos when no album is
 * passed, lets the user check photos up to a maximum, and returns the chosen file paths. onCreate
 * builds the views and starts AlbumLoader; when its cursor arrives, a background task turns each
 * row into a file Uri and posts the list back to the main thread, where setupContent reads the
 * remaining extras, fills the pager and runs the enter animation. selectedPaths is shared by the
 * checkbox, title, bottom bar and the result. Leaving goes through the exit animation or send,
 * then confirmSelection, which lets an optional FileChooseInterceptor take over before
 * finishWithResult sets the result and finishes.
 */
package tech.norvifen.imagepicker.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.an;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import tech.norvifen.imagepicker.FileChooseInterceptor;
import tech.norvifen.imagepicker.ImagePicker;
import tech.norvifen.imagepicker.PickerResultListener;
import tech.norvifen.imagepicker.R;
import tech.norvifen.imagepicker.b.AlbumLoader;
import tech.norvifen.imagepicker.d.BitmapUtils;
import tech.norvifen.imagepicker.d.DensityUtil;
import tech.norvifen.imagepicker.d.SelectedThumbnails;
import tech.norvifen.imagepicker.model.Album;
import tech.norvifen.imagepicker.model.Photo;
import tech.norvifen.imagepicker.widget.CheckBox;
import tech.norvifen.imagepicker.widget.PickerBottomLayout;
import tech.norvifen.imagepicker.widget.PreviewViewPager;
import tech.norvifen.imagepicker.widget.ZoomImageView;
import tech.norvifen.imagepicker.widget.subsamplingview.ImageSource;
import tech.norvifen.imagepicker.widget.subsamplingview.OnImageEventListener;

public class PickerPreviewActivity extends BasePickerActivity
        implements PickerResultListener {
    /**
     * The two values uiVisible takes; toggleUi flips between them and applyInitialUi starts at
     * UI_HIDDEN.
     */
    private static final int UI_HIDDEN = 0;
    private static final int UI_VISIBLE = 1;
    /**
     * Durations in milliseconds, passed straight to setDuration.
     */
    private static final long ENTER_DURATION = 280;
    private static final long EXIT_DURATION = 230;

    public static final String PARAM_CUSTOM_PICK_TEXT_RES = "PARAM_CUSTOM_PICK_TEXT_RES";

    /**
     * Extra keys written by start2 and read back here; finishWithResult reuses SELECTED_KEY and
     * SELECT_ORIGINAL_KEY for the result Intent, so a caller reads the result with the same
     * constants.
     */
    public static final String ALBUM_KEY = "picture_albma";
    public static final String SELECTED_KEY = "picture_selected";
    public static final String SELECT_ORIGINAL_KEY = "select_original";
    public static final String CURRENT_POSITION_KEY = "current_position";
    public static final String MAX_COUNT_KEY = "max_count";
    public static final String ROW_COUNT_KEY = "row_count";
    public static final String ANCHOR_INFO_KEY = "anchor_info";
    public static final String FILE_CHOOSE_INTERCEPTOR_KEY = "file_choose_interceptor";

    PreviewViewPager viewPager;
    CheckBox checkBox;
    PickerBottomLayout bottomLayout;
    ImageView transitionImage;
    FrameLayout container;
    View navIcon;
    TextView titleView;

    /**
     * File Uris in cursor order; pager positions index directly into this list, which setupContent
     * fills from pendingUris.
     */
    private ArrayList<Uri> uris = new ArrayList<>();
    /**
     * Plain file paths, compared against Uri.getPath() of entries in uris to decide whether a page
     * is checked.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    private PreviewPagerAdapter pagerAdapter;
    private int currentPosition;
    /**
     * Defaults used until setupContent reads the extras, which fall back to the same 9 and 4.
     */
    private int max = 9;
    private int rowCount = 4;
    private boolean selectOriginal = false;
    private int uiVisible = UI_VISIBLE;
    /**
     * Set once the full image of the starting page has decoded; the enter animation's end handler
     * checks it to decide whether the transition thumbnail can be hidden yet.
     */
    private boolean originImageReady;

    /**
     * Both flags block onBackPressed, and exitAnimating also stops runExitAnimation from starting
     * a second exit.
     */
    private boolean enterAnimating;
    private boolean exitAnimating;
    private ValueAnimator enterAnimator;
    private ValueAnimator exitAnimator;
    private FileChooseInterceptor fileChooseInterceptor;

    /**
     * Pixel offsets used by applyInitialUi to push the bars off screen before they are measured;
     * toolbarHeight includes the status bar because initViews grows the toolbar by that amount.
     */
    private int toolbarHeight;
    private int bottomBarHeight;

    private AlbumLoader albumLoader;
    /**
     * Holds the list posted by the background task until setupContent copies it into uris.
     */
    private ArrayList<Uri> pendingUris;
    private Album album;

    Toolbar toolbar;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the loader starts, because setupContent and runEnterAnimation use
        // viewPager, container and transitionImage.
        initViews();


        album = getIntent().getParcelableExtra(ALBUM_KEY);
        albumLoader = new AlbumLoader();
        albumLoader.load(this, new AlbumCallback());
        // Without an ALBUM_KEY extra the loader queries every photo instead of one album.
        if (album != null) {
            albumLoader.loadAlbum(album);
        } else {
            albumLoader.loadAll(this);
        }
    }

    /**
     * Runs on the main thread; each delivery of a cursor leads here and then to a full
     * setupContent pass.
     */
    private void onUrisLoaded(ArrayList<Uri> paths) {
        pendingUris = paths;
        setupContent();
    }

    /**
     * Reads the cursor on an AsyncTask thread so the UI is not blocked; any exception is printed
     * and swallowed, in which case onUrisLoaded is never called and the pager stays empty.
     */
    private void loadUrisFromCursor(final Cursor cursor) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    final ArrayList<Uri> paths = new ArrayList<>();
                    // Rewinds to before the first row so moveToNext visits every row even if the
                    // cursor was already read.
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        Photo photo = Photo.fromCursor(cursor);
                        // load file paths
                        paths.add(new Uri.Builder().scheme("file").path(photo.getFilePath()).build());
                    }

                    // callback on main thread
                    DensityUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            onUrisLoaded(paths);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Packs the arguments into extras and starts this activity for a result; the result Intent
     * carries SELECTED_KEY and SELECT_ORIGINAL_KEY, with RESULT_OK from send or RESULT_CANCELED
     * from back. anchorInfo may be null, which makes the preview fade in instead of growing from
     * the thumbnail.
     */
    public static void start2(Activity activity, Album album, ArrayList<String> selectedFiles,
                              int currentPosition, boolean selectOriginal, int max, int rowCount,
                              FileChooseInterceptor fileChooseInterceptor, @an int pickTextRes,
                              @an int backIconRes, AnchorInfo anchorInfo,
                              int requestCode) {
        Intent intent = new Intent(activity, PickerPreviewActivity.class);
        intent.putExtra(CURRENT_POSITION_KEY, currentPosition);
        intent.putExtra(ALBUM_KEY, album);
        intent.putStringArrayListExtra(SELECTED_KEY, selectedFiles);
        intent.putExtra(SELECT_ORIGINAL_KEY, selectOriginal);
        intent.putExtra(MAX_COUNT_KEY, max);
        intent.putExtra(ROW_COUNT_KEY, rowCount);
        intent.putExtra(FILE_CHOOSE_INTERCEPTOR_KEY, fileChooseInterceptor);
        intent.putExtra(PARAM_CUSTOM_PICK_TEXT_RES, pickTextRes);
        intent.putExtra(ANCHOR_INFO_KEY, anchorInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initViews() {
        // Adds the status bar height because the toolbar itself is stretched and padded by that
        // amount a few lines below.
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height) + DensityUtil.statusBarHeight;
        bottomBarHeight = getResources().getDimensionPixelSize(R.dimen.bottombar_height);

        navIcon = findViewById(R.id.nav_icon);
        container = (FrameLayout) findViewById(R.id.container);
        bottomLayout = (PickerBottomLayout) findViewById(R.id.picker_bottom);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.mipmap.title_bg);
        // handle status bar
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar background extends under the status bar while the top padding keeps its
        // contents below it.
        layoutParams.height = layoutParams.height + DensityUtil.statusBarHeight;
        toolbar.setLayoutParams(layoutParams);
        toolbar.setPadding(0, DensityUtil.statusBarHeight, 0, 0);

        // Needs toolbar and bottomLayout assigned first; the UI starts hidden and is shown by the
        // first onImageReady of the starting page.
        applyInitialUi();

        // Starts transparent so the enter animation can darken it gradually.
        container.setBackgroundColor(0x00000000);

        // The thumbnail that grows from the grid cell into full screen; the pager stays invisible
        // under it until the enter animation ends.
        transitionImage = ImagePicker.getInstance().getImageLoader().createImageView(this);
        container.addView(transitionImage);

        viewPager = (PreviewViewPager) findViewById(R.id.viewpager);

        transitionImage.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
    }

    private void setupContent() {
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        titleView = (TextView) findViewById(R.id.title);
        bottomLayout = (PickerBottomLayout) findViewById(R.id.picker_bottom);
        navIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Extras are read here, not in onCreate, so they are applied only once the Uri list
        // exists.
        max = getIntent().getIntExtra(MAX_COUNT_KEY, 9);
        rowCount = getIntent().getIntExtra(ROW_COUNT_KEY, 4);
        fileChooseInterceptor = getIntent().getParcelableExtra(FILE_CHOOSE_INTERCEPTOR_KEY);
        ArrayList<String> selectedList = getIntent().getStringArrayListExtra(SELECTED_KEY);
        selectOriginal = getIntent().getBooleanExtra(SELECT_ORIGINAL_KEY, false);
        currentPosition = getIntent().getIntExtra(CURRENT_POSITION_KEY, 0);
        if (selectedList != null) {
            selectedPaths.addAll(selectedList);
        }
        // currentPosition must be a valid index into uris, since it is used directly with
        // uris.get.
        if (pendingUris != null) uris.addAll(pendingUris);

        checkBox.setChecked(selectedPaths.contains(uris.get(currentPosition).getPath()), false);
        pagerAdapter = new PreviewPagerAdapter();

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The listener is attached before setCurrentItem so the checkbox sync in onPageSelected
        // also covers this jump.
        viewPager.setCurrentItem(currentPosition);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the pager's current item rather than currentPosition, because
                // currentPosition keeps the starting page and is not updated on swipe.
                String path = uris.get(viewPager.getCurrentItem()).getPath();
                // When full, only an already selected path may be toggled: with max 9 and 9
                // selected, tapping a new photo shows the dialog, while tapping one of the 9
                // unchecks it.
                if (isSelectionFull() && !selectedPaths.contains(path)) {
                    showMaxCountDialog(PickerPreviewActivity.this, max);
                    return;
                }

                checkBox.setChecked(!checkBox.isChecked(), true);
                toggleSelection(path);
            }
        });

        runEnterAnimation(uris.get(viewPager.getCurrentItem()));

        bottomLayout.originalCheckBox.setChecked(selectOriginal);
        bottomLayout.sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        updateTitle();

        // 0 is passed when the caller gave no custom pick text.
        int customPickTextRes = getIntent().getIntExtra(PARAM_CUSTOM_PICK_TEXT_RES, 0);
        bottomLayout.setCustomPickText(customPickTextRes);

        updateBottomBar();
    }

    /**
     * With no anchor, the pager is shown at once and the whole container fades from 0 to 1 alpha.
     * Otherwise a thumbnail is placed on the anchor rectangle and animated to full screen while
     * the background darkens, with pager scrolling off until the full image is ready.
     */
    private void runEnterAnimation(Uri imagePath) {
        AnchorInfo anchorInfo = getIntent().getParcelableExtra(ANCHOR_INFO_KEY);
        if (anchorInfo == null || imagePath == null) {
            transitionImage.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            container.setAlpha(0f);
            container.animate().alpha(1f).setDuration(ENTER_DURATION)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                        }
                    }).start();
            return;
        }

        transitionImage.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
        viewPager.setScrollEnabled(false);

        container.setBackgroundColor(0);

        // Loads at the grid cell size: a 1080 px wide screen with rowCount 4 gives a 270 x 270
        // request.
        ImagePicker.getInstance().getImageLoader().loadInto(transitionImage, imagePath, DensityUtil.screenSize.x / rowCount, DensityUtil.screenSize.x / rowCount);

        // Set the start position
        FrameLayout.LayoutParams layoutParams = anchorInfo.toLayoutParams();
        transitionImage.setLayoutParams(layoutParams);

        // From API 19 the full screen height is used; below it the status bar is excluded,
        // matching toLayoutParams, which then shifts the start top up by the same amount.
        final int endHeight = DensityUtil.getSdkInt() >= 19 ? DensityUtil.screenMetrics.heightPixels : DensityUtil.screenMetrics.heightPixels - DensityUtil.statusBarHeight;
        final int endWidth = DensityUtil.screenMetrics.widthPixels;
        enterAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofInt("marginLeft", layoutParams.leftMargin, 0),
                PropertyValuesHolder.ofInt("marginTop", layoutParams.topMargin, 0),
                PropertyValuesHolder.ofInt("width", layoutParams.width, endWidth),
                PropertyValuesHolder.ofInt("height", layoutParams.height, endHeight));
        enterAnimator.setDuration(ENTER_DURATION);
        enterAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        enterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) transitionImage.getLayoutParams();
                lp.width = (int) animation.getAnimatedValue("width");
                lp.height = (int) animation.getAnimatedValue("height");
                lp.topMargin = (int) animation.getAnimatedValue("marginTop");
                lp.leftMargin = (int) animation.getAnimatedValue("marginLeft");
                transitionImage.requestLayout();

                // Passes black and the animated fraction to BitmapUtils.scaleAlpha; the exit
                // animation passes 1 minus the fraction to run the same fade in reverse.
                int scaleAlpha = BitmapUtils.scaleAlpha(Color.BLACK, animation.getAnimatedFraction());
                container.setBackgroundColor(scaleAlpha);
            }
        });
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the full image decoded during the animation, the thumbnail is dropped here;
                // if not, onImageReady drops it later, since by then enterAnimating is false.
                if (originImageReady) {
                    transitionImage.setVisibility(View.GONE);
                    viewPager.setScrollEnabled(true);
                }
                viewPager.setVisibility(View.VISIBLE);
                enterAnimating = false;
            }
        });
        enterAnimator.start();
        // Set after start so onBackPressed ignores back presses for the whole enter animation.
        enterAnimating = true;
    }

    /**
     * Fades the pager out, shrinks it to 70% and lightens the background, then finishes through
     * confirmSelection with RESULT_CANCELED, so back still reports the current selection, only
     * with the cancel code.
     */
    private void runExitAnimation() {
        if (exitAnimating) return;

        exitAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("alpha", 1, 0),
                PropertyValuesHolder.ofFloat("scale", 1, 0.7f));
        exitAnimator.setDuration(EXIT_DURATION);
        exitAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        exitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                viewPager.setAlpha((Float) animation.getAnimatedValue("alpha"));
                float scale = (Float) animation.getAnimatedValue("scale");
                viewPager.setScaleX(scale);
                viewPager.setScaleY(scale);

                int scaleAlpha = BitmapUtils.scaleAlpha(Color.BLACK, 1 - animation.getAnimatedFraction());
                container.setBackgroundColor(scaleAlpha);
            }
        });
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Hides any thumbnail still showing so only the pager is seen fading and
                // shrinking.
                if (transitionImage.getVisibility() == View.VISIBLE) {
                    transitionImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                exitAnimating = false;
                // exit activity
                confirmSelection(RESULT_CANCELED);
            }
        });
        exitAnimator.start();
        exitAnimating = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker_preview;
    }

    /**
     * Slides the toolbar and bottom bar away and enters fullscreen, or brings them back and clears
     * the system UI flags, keeping uiVisible in step.
     */
    private void toggleUi() {
        if (uiVisible == UI_VISIBLE) {
            hideToolbar();
            bottomLayout.hide();
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            uiVisible = UI_HIDDEN;
        } else {
            showToolbar();
            bottomLayout.show();
            contentView.setSystemUiVisibility(0x00000000);
            uiVisible = UI_VISIBLE;
        }
    }

    /**
     * Uses the precomputed heights because the views may not be measured yet; hideToolbar later
     * uses the measured height.
     */
    private void applyInitialUi() {
        toolbar.setTranslationY(-toolbarHeight);
        bottomLayout.setTranslationY(bottomBarHeight);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        uiVisible = UI_HIDDEN;
    }

    private void hideToolbar() {
        // ViewPropertyAnimator starts on its own, so no start call is needed.
        toolbar.animate().translationY(-toolbar.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    private void showToolbar() {
        toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }

    /**
     * Removes the first matching path or appends a new one, then refreshes the title and bottom
     * bar. Returning right after remove keeps the for-each loop from advancing over a list it just
     * changed, which would throw ConcurrentModificationException.
     */
    private void toggleSelection(String path) {
        for (String selected : selectedPaths) {
            if (TextUtils.equals(selected, path)) {
                selectedPaths.remove(selected);
                updateTitle();
                updateBottomBar();
                return;
            }
        }
        selectedPaths.add(path);
        updateTitle();
        updateBottomBar();
    }

    /**
     * Builds one ZoomImageView per page from the file path of the matching Uri and discards it
     * when the pager drops the page.
     */
    class PreviewPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ZoomImageView image = new ZoomImageView(container.getContext());
            image.setMaxScale(15.0f);
            image.setOnClickListener(photoClickListener);
            image.getOriginImageView().setOnImageEventListener(new OnImageEventListener() {
                @Override
                public void onImageReady(int currentW, int currentH) {
                    // Decoding can finish after the activity starts closing; such callbacks are
                    // ignored.
                    if (isFinishing()) return;

                    // Only the starting page drives this. Its first ready call reveals the bars
                    // hidden by applyInitialUi, and the thumbnail is hidden here only when the
                    // enter animation has already ended, otherwise onAnimationEnd does it.
                    if (position == currentPosition) {
                        if (!originImageReady) toggleUi();
                        originImageReady = true;
                        if (!enterAnimating && transitionImage.getVisibility() == View.VISIBLE) {
                            transitionImage.setVisibility(View.GONE);
                            viewPager.setScrollEnabled(true);
                        }
                    }
                }
            });
            Uri uri = uris.get(position);
            File file = new File(uri.getPath());
            image.setOriginImage(ImageSource.fromPath(file.getAbsolutePath()));
            // Clear the bg color of view, or else when shown transition image and it will be blend with this bg.
            image.setBackgroundColor(0);
            container.addView(image, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            image.setTag(position);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pager passes back the view returned from instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own key objects, so identity comparison is enough.
            return view == object;
        }
    }

    /**
     * Tapping a photo shows or hides the toolbar and bottom bar.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleUi();
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the checkbox in step with the page shown after a swipe, without changing the
            // selection.
            checkBox.setChecked(selectedPaths.contains(uris.get(position).getPath()), false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onBackPressed() {
        // Back is ignored while either animation runs; otherwise it starts the exit animation
        // instead of finishing at once.
        if (enterAnimating) return;
        if (exitAnimating) return;
        runExitAnimation();
    }

    private void updateTitle() {
        // Shows selected count over the limit, for example 3 selected with max 9 gives 3/9.
        titleView.setText(selectedPaths.size() + "/" + max);
    }

    @Override
    protected void onDestroy() {
        // Detaches the page listener, whose body reads checkBox and selectedPaths.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        super.onDestroy();
    }

    /**
     * The on-screen rectangle of the tapped thumbnail, passed through the Intent so the enter
     * animation starts from it. writeToParcel and the Parcel constructor must keep the same order:
     * left, top, width, height.
     */
    public static class AnchorInfo implements Parcelable {
        public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
            @Override
            public AnchorInfo createFromParcel(Parcel in) {
                return new AnchorInfo(in);
            }

            @Override
            public AnchorInfo[] newArray(int size) {
                return new AnchorInfo[size];
            }
        };

        /**
         * Takes absolute screen coordinates, status bar included, and the view's current size, so
         * the view must be laid out or width and height are 0.
         */
        public static AnchorInfo fromView(View view) {
            AnchorInfo anchorInfo = new AnchorInfo();
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);

            anchorInfo.left = loc[0];
            anchorInfo.top = loc[1];
            anchorInfo.width = view.getWidth();
            anchorInfo.height = view.getHeight();
            return anchorInfo;
        }

        private AnchorInfo() {}

        private FrameLayout.LayoutParams toLayoutParams() {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.leftMargin = left;
            // Below API 19 the top is moved up by the status bar height: top 300 with a 75 px
            // status bar gives a topMargin of 225.
            layoutParams.topMargin = DensityUtil.getSdkInt() >= 19 ? top : top - DensityUtil.statusBarHeight;
            return layoutParams;
        }

        public int left;
        public int top;
        public int width;
        public int height;

        protected AnchorInfo(Parcel in) {
            left = in.readInt();
            top = in.readInt();
            width = in.readInt();
            height = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(left);
            dest.writeInt(top);
            dest.writeInt(width);
            dest.writeInt(height);
        }
    }

    /**
     * Reads the original-image checkbox at the moment of leaving. If intercept returns false, this
     * returns without finishing and the activity, passed as PickerResultListener, waits for
     * finishWithResult to be called; if it returns true, or with no interceptor, the result is set
     * now.
     */
    private void confirmSelection(int resultCode) {
        boolean selectOriginal = bottomLayout.originalCheckBox.isChecked();
        if (fileChooseInterceptor != null) {
            boolean handled = !fileChooseInterceptor.intercept(this,
                    selectedPaths,
                    selectOriginal,
                    resultCode,
                    this
            );
            if (handled) return;
        }
        finishWithResult(selectedPaths, selectOriginal, resultCode);
    }

    @Override
    public void finishWithResult(ArrayList<String> files, boolean selectOriginal, int resultCode) {
        Intent data = new Intent();
        data.putStringArrayListExtra(SELECTED_KEY, files);
        data.putExtra(SELECT_ORIGINAL_KEY, selectOriginal);
        setResult(resultCode, data);
        finish();
    }

    /**
     * A null cursor is ignored, so nothing is loaded and the preview stays empty.
     */
    private class AlbumCallback implements AlbumLoader.AlbumLoadCallback {
        @Override
        public void onCursorLoaded(final Loader<Cursor> albumLoader, final Cursor cursor) {
            if (cursor != null) {
                loadUrisFromCursor(cursor);
            }
        }
    }

    /**
     * Clears the bottom bar's thumbnails when nothing is selected, otherwise builds them from the
     * selected paths, and always refreshes the send text with the count.
     */
    private void updateBottomBar() {
        if (selectedPaths.isEmpty()) {
            bottomLayout.ignoreText(null);
        } else {
            bottomLayout.ignoreText(SelectedThumbnails.build(this, selectedPaths));
        }

        bottomLayout.updateSendText(selectedPaths.size());
    }

    /**
     * The only path that returns RESULT_OK; back returns RESULT_CANCELED.
     */
    private void send() {
        confirmSelection(RESULT_OK);
    }

    /**
     * Uses >= so a selection already at or above max counts as full.
     */
    private boolean isSelectionFull() {
        return selectedPaths.size() >= max;
    }

    /**
     * Shows max in the message; the button only dismisses the dialog and leaves the selection
     * unchanged.
     */
    private static void showMaxCountDialog(Context context, int max) {
        new android.support.v7.app.AlertDialog.Builder(context)
                .h(context.getResources().getString(R.string.error_maximun_nine_photos, max))
                .a(R.string.general_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .jx();
    }
}
