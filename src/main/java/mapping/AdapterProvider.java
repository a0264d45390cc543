/*
 * Looks up a value adapter for a requested type token.
 */
package mapping;

import adapters.ValueAdapter;

public interface AdapterProvider {
    <T> ValueAdapter<T> createAdapter(TypeToken<T> typeToken);
}
