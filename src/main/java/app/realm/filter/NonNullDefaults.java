/*
 * Carries the JSR-305 annotation that marks parameters non-null by default, and declares no
 * members.
 */
package app.realm.filter;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface NonNullDefaults {
}
