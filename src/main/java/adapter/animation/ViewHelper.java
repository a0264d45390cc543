package adapter.animation;

import android.view.View;

/** Puts a view back to its resting state after an item animation (alpha, scale, translation, rotation). */
final class ViewHelper {

    private ViewHelper() {
    }

    static void reset(View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(0f);
        view.setRotationX(0f);
        view.setRotationY(0f);
    }
}
