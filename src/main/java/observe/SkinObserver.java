package observe;

import observable.BaseSkinManager;

/** Told by the skin manager when a skin has been loaded. */
public interface SkinObserver {
    void updateSkin(BaseSkinManager manager, Object arg);
}
