package observe;

/** A skin observer the manager also lists among its skin listeners. */
public interface SkinListener extends SkinObserver {
}
