/*
 * Shows a swipeable full-screen gallery of image paths or URLs passed in the intent, starting at a
 * given index, with an "n/total" counter in the toolbar. initViews reads the list and index,
 * initFromBundle builds the pager adapter and jumps to the index, and initData wires the back
 * button, the page listener and item clicks, so initFromBundle must run before initData. Tapping
 * any page toggles the bottom bar. The first time the starting photo finishes loading, the bar is
 * hidden automatically.
 */
package com.quanolin.qingqing.activity.community;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import tech.norvifen.imagepicker.widget.PicturePreviewPageView;
import tech.norvifen.imagepicker.widget.PreviewViewPager;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ImagePreviewActivity extends BaseActivity {

    public static final String IMAGES_KEY = "mImages";
    public static final String CURRENT_KEY = "current";
    /**
     * These two values also serve as the barVisible states. CURRENT_DEFAULT is also the index used
     * when the intent carries no current extra.
     */
    public static final int CURRENT_DEFAULT = 0;
    public static final int CURRENT_NONE = 1;

    @binding.BindView(R.id.toolbar_back)
    public ImageView backButton;
    @binding.BindView(R.id.toolbar_text)
    public TextView infoText;
    @binding.BindView(R.id.toolbar_icon)
    public ImageView toolbarIcon;
    @binding.BindView(R.id.toolbar_info)
    public TextView counterText;
    @binding.BindView(R.id.more_icon)
    public ImageView moreIcon;
    @binding.BindView(R.id.top_layout)
    public ConstraintLayout topLayout;
    @binding.BindView(R.id.viewpager)
    public PreviewViewPager viewPager;
    @binding.BindView(R.id.bottom_layout)
    public RelativeLayout bottomLayout;

    public PreviewPagerAdapter pagerAdapter;
    public ArrayList<String> images;
    public int currentIndex;
    // 1 while the bar is shown, 0 while it is hidden
    public int barVisible = CURRENT_NONE;

    public static void start(Context context, ArrayList<String> images, int current) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(IMAGES_KEY, images);
        intent.putExtra(CURRENT_KEY, current);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        // The intent must carry this list, because updateCounter and getCount call size() on it.
        images = (ArrayList<String>) getIntent().getSerializableExtra(IMAGES_KEY);
        currentIndex = getIntent().getIntExtra(CURRENT_KEY, CURRENT_DEFAULT);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeping currentIndex in step with the pager lets updateCounter and the
                // first-load check in instantiateItem use the page actually shown.
                currentIndex = position;
                updateCounter();
            }
        });

        pagerAdapter.setItemClickListener(this::onContentClick);
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        // Relies on images and currentIndex already read in initViews. The counter is set before
        // the pager exists, so it is right before any page change happens.
        updateCounter();
        toolbarIcon.setVisibility(View.VISIBLE);

        pagerAdapter = new PreviewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Jumps to the starting index; e.g. current 3 in a 5-image list shows the fourth image,
        // matching the counter text 4/5.
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForView(this, 0, topLayout);
    }

    public final void updateCounter() {
        // Shows a one-based position; e.g. currentIndex 2 with 5 images gives "3/5". Locale.US
        // keeps the digits ASCII whatever the device locale is.
        counterText.setText(String.format(Locale.US, "%d/%d", currentIndex + 1, images.size()));
    }

    public final void toggleBars() {
        // Because barVisible starts at CURRENT_NONE, the first toggle hides the bar and records it
        // as hidden, and the next one shows it again. Only bottomLayout moves; topLayout is left
        // where it is.
        if (barVisible == CURRENT_NONE) {
            hideBars();
            barVisible = CURRENT_DEFAULT;
        } else {
            showBars();
            barVisible = CURRENT_NONE;
        }
    }

    public final void showBars() {
        bottomLayout.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2f));
    }

    public final void hideBars() {
        // The negative translation lifts the bar by its own height, e.g. a 120 px bar goes to
        // -120, and showBars returns it to 0. Height is read at call time, so a bar that still
        // measures 0 does not move.
        bottomLayout.animate()
                .translationY(-bottomLayout.getHeight())
                .setInterpolator(new AccelerateInterpolator(2f));
    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onContentClick(View view) {
        toggleBars();
    }

    /**
     * Builds one view per image on demand and routes taps on any page to the single listener set
     * by the activity. firstLoad is shared by all pages, so the automatic hide happens at most
     * once.
     */
    public class PreviewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        public View.OnClickListener itemClickListener;
        public boolean firstLoad = true;

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The suffix test ignores case, so "a.GIF" plays as an animated GIF in a plain
            // ImageView and everything else goes to the zoomable page view. GIF pages never call
            // toggleBars on load, so starting on a GIF leaves the bar shown.
            if (images.get(position).toLowerCase().endsWith(".gif")) {
                ImageView imageView = new ImageView(container.getContext());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                com.bumptech.glide.Glide.with(container.getContext()).asGif()
                        .load(images.get(position))
                        .into(imageView);
                imageView.setOnClickListener(this::onGifItemClick);
                return imageView;
            } else {
                final PicturePreviewPageView pageView = new PicturePreviewPageView(container.getContext());
                // Allows zooming in up to 15 times.
                pageView.setMaxScale(15.0f);
                pageView.setOnClickListener(this::onPhotoItemClick);
                pageView.getOriginImageView().setOnImageEventListener(new tech.norvifen.imagepicker.widget.subsamplingview.OnImageEventListener() {
                    @Override
                    public void onImageReady(int width, int height) {
                        // The image can finish loading after the activity has started finishing;
                        // returning here avoids animating the views of a closing screen.
                        if (isFinishing()) {
                            return;
                        }

                        // hide the bar once the current page has loaded for the first time
                        if (position == currentIndex && firstLoad) {
                            toggleBars();
                            firstLoad = false;
                        }
                    }
                });

                // Glide downloads the image to a file first, and its absolute path is then handed
                // to the page view as a URI source.
                com.bumptech.glide.Glide.with(container.getContext()).downloadOnly()
                        .load(images.get(position))
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                pageView.setOriginImage(tech.norvifen.imagepicker.widget.subsamplingview.ImageSource.uri(resource.getAbsolutePath()));
                            }
                        });
                pageView.setBackgroundColor(Color.TRANSPARENT);
                container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Only photo pages are tagged with their index; GIF views carry no tag.
                pageView.setTag(position);
                return pageView;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return object == view;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged makes the pager drop
            // and rebuild all pages instead of keeping existing ones.
            return -2;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Both click handlers forward to the same listener. When none is set, a tap does nothing.
         */
        public final void onGifItemClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onClick(view);
            }
        }

        public final void onPhotoItemClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onClick(view);
            }
        }

        public void setItemClickListener(View.OnClickListener l) {
            itemClickListener = l;
        }
    }
}
