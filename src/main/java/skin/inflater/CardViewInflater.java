/*
 * Maps only the tag name androidx.cardview.widget.CardView to a new SkinCompatCardView built from
 * the given context and attributes, and returns null for every other name.
 */
package skin.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.skin.skin_support_cardview.SkinCompatCardView;

import androidx.annotation.NonNull;

import s5.d_2;

public class CardViewInflater implements d_2 {
    @Override
    public View b(@NonNull Context context, String name,
                  @NonNull AttributeSet attrs) {

        switch (name) {
            case "androidx.cardview.widget.CardView":
                return new SkinCompatCardView(context, attrs);
        }
        return null;
    }
}
