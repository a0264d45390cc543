package stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/** A small filter chain over a collection: of(items).filter(test).findFirst(). */
public final class StreamUtils<T> {
    private final List<T> items;

    private StreamUtils(List<T> items) {
        this.items = items;
    }

    /** A chain over a snapshot of the items (null reads as empty). */
    public static <T> StreamUtils<T> of(Collection<T> items) {
        return new StreamUtils<>(items == null ? new ArrayList<>() : new ArrayList<>(items));
    }

    public StreamUtils<T> filter(Predicate<? super T> test) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (test.test(item)) {
                kept.add(item);
            }
        }
        return new StreamUtils<>(kept);
    }

    public OptionalItem<T> findFirst() {
        return new OptionalItem<>(items.isEmpty() ? null : items.get(0));
    }
}
