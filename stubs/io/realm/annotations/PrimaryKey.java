/*
 * Stand-in for Realm's @PrimaryKey: the in-memory store reads it by reflection to find the key
 * field used by copyToRealmOrUpdate and insertOrUpdate.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
