/*
 * A square container for one picker thumbnail with its checkbox. Its height is forced to equal its
 * measured width. The checkbox is found after XML inflation, and the photo view is added later in
 * code beneath the other children.
 */
package com.views.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.views.R;

public class SquareRelativeLayout extends RelativeLayout {
  public ImageView photoView;
  public CheckBox checkBox;

  public SquareRelativeLayout(Context context) {
    super(context);
  }

  public SquareRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // The checkbox must be one of the inflated children with this id, and it is looked up only
    // once inflation has finished.
    checkBox = findViewById(R.id.checkbox);
  }

  // Keeps the layout square: the height follows the measured width.
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    // getDefaultSize returns the spec's size for both EXACTLY and AT_MOST. For example, an AT_MOST
    // width of 300 gives an exact 300 by 300 spec for the children.
    int size = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
    super.onMeasure(size, size);
  }

  public void setPhotoView(ImageView view) {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    this.photoView = view;
    // Index 0 puts the photo first in drawing order, so the checkbox and any other children are
    // drawn over it at full size.
    addView(photoView, 0, params);
  }
}
