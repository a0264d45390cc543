// Stand-in for Android-skin-support's SkinCompatTextHelper: remembers the text appearance and
// applies it again on applySkin (one skin only: the app's own resources).
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinCompatTextHelper {
    private final TextView view;
    private int textAppearance;

    private SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    public static SkinCompatTextHelper create(TextView view) {
        return new SkinCompatTextHelper(view);
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            textAppearance = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                    "textAppearance", 0);
        }
    }

    public void onSetTextAppearance(Context context, int resId) {
        textAppearance = resId;
    }

    public void applySkin() {
        if (textAppearance != 0) {
            view.setTextAppearance(textAppearance);
        }
    }
}
