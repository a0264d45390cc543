/*
 * Value adapter that also exposes type metadata for the type it maps.
 */
package mapping;

import adapters.ValueAdapter;

public abstract class BeanTypeAdapter<T> implements ValueAdapter<T> {
    public abstract TypeInfo<T> getTypeInfo();
}
