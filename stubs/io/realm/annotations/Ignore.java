/*
 * Stand-in for Realm's @Ignore: the in-memory store reads it by reflection and neither stores
 * nor copies such fields, as Realm does.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
