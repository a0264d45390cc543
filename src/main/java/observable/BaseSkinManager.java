package observable;

import java.util.ArrayList;
import java.util.List;

import observe.SkinObserver;

/** Base of the skin manager: tells the observers the manager keeps that the skin has changed. */
public abstract class BaseSkinManager {
    public abstract List<SkinObserver> getObservers();

    public abstract List<SkinObserver> getLegacyObservers();

    public abstract boolean isLegacyMode();

    /** Each observer hears of the change once; the legacy observers too in legacy mode. */
    public void notifyObservers() {
        List<SkinObserver> all = new ArrayList<>(getObservers());
        if (isLegacyMode()) {
            all.addAll(getLegacyObservers());
        }
        for (SkinObserver observer : all) {
            observer.updateSkin(this, null);
        }
    }
}
