/*
 * A RelativeLayout cell whose measured height is always equal to its measured width, used to hold
 * a photo with a check box drawn above it. The check box is looked up after inflation, and the
 * photo view is added in code later through setPhotoView.
 */
package tech.norvifen.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanolin.qingqing.R;

public class SquareRelativeLayout extends RelativeLayout {

    public CheckBox checkBox;
    public ImageView photoView;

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
        // The check box comes from the inflated XML, so this field stays null until inflation has
        // finished.
        checkBox = (CheckBox) findViewById(R.id.checkbox);
    }

    @SuppressWarnings( "SuspiciousNameCombination" )
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //正方形，宽高一致
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Example: a width of 360 gives an EXACTLY 360 spec for both sides, so the cell and its
        // children are laid out at 360x360.
        int size = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
    }

    public void setPhotoView(ImageView photoView) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.photoView = photoView;
        // Index 0 places the photo first among the children, so it draws beneath the check box and
        // any other views.
        this.addView(photoView, 0, params);
    }
}
