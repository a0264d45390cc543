/*
 * A bottom bar for the image picker: it inflates its own layout, keeps public references to the
 * send label and the original-image views, and restyles them as the selection changes. Callers
 * report the number of selected images through updateSendText, which enables or disables the send
 * label and rebuilds its text from pickTextRes. The original-image container starts hidden, and
 * its check box recolors the size text. hide and show slide the whole bar vertically with the same
 * accelerating animation.
 */
package tech.norvifen.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.quanolin.qingqing.R;

public class PickerBottomLayout extends FrameLayout {

    /**
     * 发送按钮文字id
     * 默认为R.string.general_send
     */
    private int pickTextRes = R.string.general_send;
    /**
     * Public so callers can attach a click listener; it is enabled only while at least one image
     * is selected.
     */
    public TextView sendText;

    /**
     * 选择原图相关View
     */
    public View originalContainer;
    public TextView originalSizeText;
    public CheckBox originalCheckBox;


    public PickerBottomLayout(Context context) {
        this(context, null);
    }

    public PickerBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs from every constructor, because the two shorter constructors chain into the
     * three-argument one, so the child fields are set before any public method can use them.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.picker_bottom_layout, this);
        sendText = (TextView) findViewById(R.id.send);
        originalSizeText = (TextView) findViewById(R.id.original_size);
        originalContainer = findViewById(R.id.original_container);
        // Hidden by default, so callers must make it visible themselves to offer the
        // original-image option.
        originalContainer.setVisibility(GONE);
        originalCheckBox = (CheckBox) findViewById(R.id.original_checkbox);
        originalCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressWarnings( "deprecation" )
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Checked gives color_48baf3 and unchecked gives gray, so the size text follows
                // the box state.
                originalSizeText.setTextColor(checked ? getResources().getColor(R.color.color_48baf3) :
                        getResources().getColor(R.color.gray));
            }
        });
    }

    public void setTitleText(String title) {
    }

    public void hide() {
        // Moves the bar down by its own height, off its bottom edge; if this runs before layout,
        // getHeight() is 0 and the bar does not move.
        animate().translationY(getHeight())
                .setInterpolator(new AccelerateInterpolator(2));
    }

    public void show() {
        animate().translationY(0).setInterpolator(new AccelerateInterpolator(2));
    }

    /**
     * The label text is rebuilt from pickTextRes on each call, so a setCustomPickText change
     * appears only after the next call here.
     */
    public void updateSendText(int numSelectedImages) {
        if (numSelectedImages == 0) {
            sendText.setTextColor(getResources().getColor(R.color.gray));
            sendText.setEnabled(false);
            // Zero selected shows only the bare pick text, in gray and disabled.
            sendText.setText(getResources().getString(pickTextRes));
        } else {
            sendText.setTextColor(getResources().getColor(R.color.color_48baf3));
            sendText.setEnabled(true);
            // For 3 selected images, this is the pick string, a space, then bracket_num formatted
            // with 3.
            sendText.setText(getResources().getString(pickTextRes) + " " + getResources().getString(R.string.bracket_num, numSelectedImages));
        }
    }

    /**
     * Only stores the id; nothing is redrawn until updateSendText runs.
     */
    public void setCustomPickText(@StringRes int stringRes) {
        pickTextRes = stringRes;
    }
}
