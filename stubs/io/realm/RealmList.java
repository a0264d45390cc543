/*
 * Stand-in for Realm's RealmList: an ordinary list; the in-memory store copies its contents.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
