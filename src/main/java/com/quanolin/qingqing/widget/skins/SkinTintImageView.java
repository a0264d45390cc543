/*
 * An ImageView whose background is handled by skin-support's background helper, so the background
 * can be applied again when the skin changes.
 */
package com.quanolin.qingqing.widget.skins;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/** An ImageView that follows skin changes: its background is loaded again from the current skin. */
public class SkinTintImageView extends ImageView implements SkinCompatSupportable {
    private final SkinCompatBackgroundHelper backgroundHelper = new SkinCompatBackgroundHelper(this);

    public SkinTintImageView(Context context) {
        this(context, null);
    }

    public SkinTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the background from the XML attributes, with no default style.
        backgroundHelper.loadFromAttributes(attrs, 0);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Field initialisers run only after the super constructor returns, so a call made during
        // it finds the helper null.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        backgroundHelper.applySkin();
    }
}
