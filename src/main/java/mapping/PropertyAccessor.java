/*
 * Reads and writes one typed property on a target object.
 */
package mapping;

public interface PropertyAccessor<T> {
    public <S> T get(S target);

    public <S> void writeValue(S target, T value);
}
