/*
 * Shows a list of image URIs in a swipeable, zoomable pager. The user can delete the image on
 * screen after confirming in a dialog, and the remaining list goes back to the caller. start packs
 * the list and the starting index into the intent, initViews reads them, and initFromBundle builds
 * PreviewPagerAdapter over that same imageUris list. A deletion therefore only has to remove the
 * entry and notify the adapter. currentIndex is shared by the page listener, the delete handler,
 * the title counter and the adapter's first-load check. Back, the back arrow and deleting the last
 * image all end in closePage.
 */
package com.quanolin.qingqing.activity.community;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import binding.BindView;

import tech.norvifen.imagepicker.widget.PicturePreviewPageView;
import tech.norvifen.imagepicker.widget.PreviewViewPager;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import tech.norvifen.imagepicker.widget.subsamplingview.ImageSource;
import tech.norvifen.imagepicker.widget.subsamplingview.OnImageEventListener;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

public class ImageDeleteActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start, which writes them, and initViews, which reads them.
     */
    public static final String EXTRA_IMAGES = "mImages";
    public static final String EXTRA_CURRENT = "current";
    public static final int DEFAULT_INDEX = 0;
    public static final int RESULT_DELETED = 1;

    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.logo)
    public ImageView mLogo;
    @BindView(R.id.title_right_img)
    public ImageView mTitleRightImg;
    @BindView(R.id.title_right_text)
    public TextView mTitleRightText;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.title_layout)
    public RelativeLayout mTitleLayout;
    @BindView(R.id.view_pager)
    public PreviewViewPager mViewPager;

    public PreviewPagerAdapter pagerAdapter;
    public ArrayList<Uri> imageUris;
    /**
     * Zero-based index of the page on screen; the title shows it plus one, and onDeleteConfirmed
     * removes the entry at this index.
     */
    public int currentIndex;
    /**
     * 1 while the title bar is shown and 0 while it is hidden; only toggleTitleBar changes it, and
     * it starts at 1 to match the bar's initial position.
     */
    public int titleBarVisible = 1;

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForImageView(this, 0, mTitleLayoutWrapper);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_delete;
    }

    @Override
    public void initViews() {
        // The list must be supplied, as start does, because every later use of imageUris
        // dereferences it without a null check.
        imageUris = (ArrayList<Uri>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT, DEFAULT_INDEX);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        ViewClickUtils.setClickListener(mBack, this::onBackClicked);

        ViewClickUtils.setClickListener(mTitleRightImg, this::showDeleteDialog);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the index in step with swipes so the counter and the delete target follow
                // the visible page.
                currentIndex = position;
                updateTitleCounter();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // pagerAdapter is only created in initFromBundle, so this line relies on it having run
        // before initListeners.
        pagerAdapter.setClickListener(this::onPageClicked);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        updateTitleCounter();
        mTitleRightImg.setImageResource(R.mipmap.icon_trash);
        mTitleRightImg.setVisibility(View.VISIBLE);
        mTitleBg.setVisibility(View.VISIBLE);
        // Created here rather than in initListeners, which calls setClickListener on it.
        pagerAdapter = new PreviewPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentIndex);
    }

    private void onBackClicked(View view) {
        closePage();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void showDeleteDialog(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.photoDeleteTitle)
                .setPositiveButton(R.string.delete, this::onDeleteConfirmed)
                .setNegativeButton(R.string.cancel, ImageDeleteActivity::onDeleteCancelled)
                .show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Removing from the shared list changes what getCount reports, and because getItemPosition
        // answers POSITION_NONE, the pager drops its pages and clamps its current item into the
        // new range. Example: with 3 images on index 2, the list shrinks to 2, the pager moves to
        // index 1 and the title reads "2/2". Deleting at index 0 keeps index 0, which now shows
        // the former second image as "1/2".
        imageUris.remove(currentIndex);
        pagerAdapter.notifyDataSetChanged();
        // Read back from the pager because it may have moved the current item during the refresh.
        currentIndex = mViewPager.getCurrentItem();
        updateTitleCounter();
        // Deleting the last image ends the page with an empty list as the result.
        if (imageUris.isEmpty()) {
            closePage();
        }
    }

    public static void onDeleteCancelled(DialogInterface dialog, int which) {
    }

    private void onPageClicked(View view) {
        toggleTitleBar();
    }

    public final void updateTitleCounter() {
        // Locale.US keeps the digits ASCII whatever the device locale; index 0 of 4 images renders
        // "1/4".
        mTitle.setText(String.format(Locale.US, "%d/%d", currentIndex + 1, imageUris.size()));
    }

    public final void showTitleBar() {
        mTitleLayout.animate()
                .translationY(0f)
                .setInterpolator(new DecelerateInterpolator(2));
    }

    public final void hideTitleBar() {
        // Moving up by the bar's own height takes it fully off the top edge.
        mTitleLayout.animate()
                .translationY(-mTitleLayout.getHeight())
                .setInterpolator(new AccelerateInterpolator(2));
    }

    public final void toggleTitleBar() {
        if (titleBarVisible == 1) {
            hideTitleBar();
            titleBarVisible = 0;
        } else {
            showTitleBar();
            titleBarVisible = 1;
        }

    }

    /**
     * RESULT_OK is sent whether or not anything was deleted, with the current list under the
     * "result" key, so the caller can always replace its list with this one.
     */
    public void closePage() {
        Intent intent = new Intent();
        intent.putExtra("result", imageUris);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reads imageUris directly instead of holding a copy, so deletions made in the activity show
     * up after notifyDataSetChanged.
     */
    public class PreviewPagerAdapter extends PagerAdapter {

        public View.OnClickListener clickListener;
        public boolean pendingToggle = true;

        @Override
        public int getCount() {
            return imageUris.size();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final PicturePreviewPageView view = new PicturePreviewPageView(container.getContext());
            view.setMaxScale(15f);
            view.setOnClickListener(this::dispatchClick);
            view.getOriginImageView().setOnImageEventListener(new OnImageEventListener() {
                @Override
                public void onImageReady(int width, int height) {
                    if (isFinishing()) {
                        return;
                    }
                    // Hide the title bar once, when the image of the opening page has loaded
                    if (position == currentIndex && pendingToggle) {
                        // Checking position against currentIndex matters because the pager also
                        // builds neighbouring pages, whose images may finish loading first.
                        toggleTitleBar();
                        pendingToggle = false;
                    }
                }
            });
            view.setOriginImage(ImageSource.uri(imageUris.get(position).toString()));
            view.setBackgroundColor(Color.TRANSPARENT);
            // -1 for width and height is MATCH_PARENT, so each page fills the pager.
            container.addView(view, -1, -1);
            view.setTag(position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forcing every page to be rebuilt on a data change keeps each page's captured
            // position and URI correct after a removal shifts later entries down.
            return PagerAdapter.POSITION_NONE;
        }

        public void setClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }

        private void dispatchClick(View view) {
            // Null until setClickListener is called, and taps before then are dropped.
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }

    }

    /**
     * Opens the page for a result under requestCode; the caller gets the remaining list back in
     * the "result" extra set by closePage.
     */
    public static void start(BaseActivity activity, ArrayList<Uri> images, int currentIndex, int requestCode) {
        Intent intent = new Intent(activity, ImageDeleteActivity.class);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_CURRENT, currentIndex);
        activity.startActivityForResult(intent, requestCode);
    }

}
