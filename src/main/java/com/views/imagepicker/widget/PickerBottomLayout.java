/*
 * A bottom bar for the image picker with a send label and an "original size" checkbox area. Every
 * constructor goes through the three-argument one, which inflates the bar's layout and looks up
 * its views. Callers slide the bar with show and hide, and call updateSendText whenever the
 * selection count changes. A custom label from setCustomPickText only appears after the next
 * updateSendText.
 */
package com.views.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.views.R;

public class PickerBottomLayout extends FrameLayout {
  public TextView sendText;
  public TextView originalSizeText;
  public android.widget.CheckBox originalCheckBox;
  public View originalContainer;
  public int pickTextRes = R.string.general_send;

  public PickerBottomLayout(Context context) {
    this(context, null);
  }

  public PickerBottomLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PickerBottomLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  public void hide() {
    // The bar slides down by its current height. If it has not been laid out yet, the height is 0
    // and it does not move.
    animate().translationY(getHeight()).setInterpolator(new AccelerateInterpolator(2));
  }


  public final void initView(Context context) {
    FrameLayout.inflate(context, R.layout.picker_bottom_layout, this);
    sendText = findViewById(R.id.send);

    originalSizeText = findViewById(R.id.original_size);
    originalContainer = findViewById(R.id.original_container);
    // The original-size area starts hidden, and nothing in this class makes it visible again.
    originalContainer.setVisibility(GONE);
    originalCheckBox = findViewById(R.id.original_checkbox);
    originalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The size text turns to the accent colour while the box is checked and back to gray when
        // it is unchecked.
        originalSizeText.setTextColor(isChecked ? getResources().getColor(R.color.color_48baf3) : getResources().getColor(R.color.gray));
      }
    });
  }

  public void setHint(String hint) {
  }

  public void show() {
    animate().translationY(0).setInterpolator(new AccelerateInterpolator(2));
  }

  public void updateSendText(int count) {
    // With nothing selected, sending is disabled and the label shows no count.
    if (count == 0) {
      sendText.setTextColor(getResources().getColor(R.color.gray));
      sendText.setEnabled(false);
      sendText.setText(getResources().getString(pickTextRes));
    } else {
      sendText.setTextColor(getResources().getColor(R.color.color_48baf3));
      sendText.setEnabled(true);
      // For a count of 3, the label is the pick text, a space, and then bracket_num formatted with
      // 3.
      sendText.setText(getResources().getString(pickTextRes)+ " "+getResources().getString(R.string.bracket_num, count));
    }
  }

  public void setCustomPickText(@StringRes int res) {
    // The new label is only read by updateSendText, so the visible text changes on the next call.
    pickTextRes = res;
  }
}
