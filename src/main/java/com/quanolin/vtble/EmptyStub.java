/*
 * Declares an empty final class with no declared state or operations.
 */
package com.quanolin.vtble;

public final class EmptyStub {
}
