package stream;

import java.util.NoSuchElementException;

/** A value that may be absent, as StreamUtils' findFirst returns it. */
public final class OptionalItem<T> {
    private final T value;

    OptionalItem(T value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("no value");
        }
        return value;
    }
}
