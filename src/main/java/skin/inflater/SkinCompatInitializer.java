/*
 * Lazily creates one shared instance by double-checked locking on a volatile field; creating it
 * passes a new CardViewInflater to q5.a_2.w(context).l, so this happens at most once and later
 * contexts are ignored.
 */
package skin.inflater;

import android.content.Context;

public class SkinCompatInitializer {

    public static volatile SkinCompatInitializer instance;

    public static SkinCompatInitializer getOrCreate(Context context) {
        if (instance == null) {
            synchronized (SkinCompatInitializer.class) {
                if (instance == null) {
                    instance = new SkinCompatInitializer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getOrCreate has run.
     */
    public static SkinCompatInitializer getInstance() {
        return instance;
    }

    public SkinCompatInitializer(Context context) {
        q5.a_2.w(context).l(new CardViewInflater());
    }

}
