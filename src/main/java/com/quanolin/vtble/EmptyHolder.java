/*
 * Declares a final class with no declared members, so it holds no state and has no behavior.
 */
package com.quanolin.vtble;

public final class EmptyHolder {
}
