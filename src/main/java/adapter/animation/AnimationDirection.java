/*
 * Holds three int codes for an animation direction: none, forward and reverse.
 */
package adapter.animation;

public class AnimationDirection {

    public static final int NONE = -1;

    public static final int FORWARD = 1;

    public static final int REVERSE = 2;
}
