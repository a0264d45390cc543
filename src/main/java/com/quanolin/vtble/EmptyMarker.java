/*
 * Declares a final class that declares no fields or methods and carries no behavior.
 */
package com.quanolin.vtble;

public final class EmptyMarker {
}
