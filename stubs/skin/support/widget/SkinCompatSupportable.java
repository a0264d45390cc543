// Stand-in for Android-skin-support's SkinCompatSupportable: a view that re-reads its skinned
// attributes when the skin changes.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
