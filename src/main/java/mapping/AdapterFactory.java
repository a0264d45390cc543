/*
 * Builds a value adapter for a type; null means this factory declines it.
 */
package mapping;

import adapters.ValueAdapter;

public interface AdapterFactory {
    <T> ValueAdapter<T> createAdapter(TypeToken<T> typeToken, AdapterProvider provider);
}
