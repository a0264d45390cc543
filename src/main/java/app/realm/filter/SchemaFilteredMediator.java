/*
 * Wraps another Realm proxy mediator and exposes only a chosen set of its model classes. The
 * constructor works that set out once. It is either the listed classes the delegate knows or, when
 * inverted, every delegate class that is not listed. Most calls map the class of the argument or
 * object to its model class and reject it through checkClass if it is outside the set. Otherwise
 * they forward the same arguments to the delegate. getModelClasses and
 * getExpectedObjectSchemaInfoMap report only allowed classes, while getClazzImpl and
 * hasPrimaryKeyImpl forward without a check.
 */
package app.realm.filter;

import android.util.JsonReader;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Util;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// Restricts a RealmProxyMediator to a subset of its model classes
public class SchemaFilteredMediator extends RealmProxyMediator {
  /**
   * The mediator that does the real work. It may be null, in which case the allowed set stays
   * empty.
   */
  private final RealmProxyMediator delegate;
  /**
   * A read-only set fixed at construction; every check and the schema map filter read it.
   */
  private final Set<Class<? extends RealmModel>> allowedClasses;

  /**
   * Keeps the listed classes, limited to those the delegate knows.
   */
  public SchemaFilteredMediator(
      RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> realmClasses) {
    this(delegate, realmClasses, false);
  }

  /**
   * Example: the delegate knows {A, B, C} and objectSubset is {B, D}. With invert false the set is
   * {B}, because D is unknown to the delegate; with invert true it is {A, C}.
   */
  public SchemaFilteredMediator(
      RealmProxyMediator delegate,
      Collection<Class<? extends RealmModel>> objectSubset,
      boolean invert) {
    this.delegate = delegate;
    Set<Class<? extends RealmModel>> includeClasses = new HashSet<>();
    if (delegate != null) {
      Set<Class<? extends RealmModel>> classesFromAllRealms = delegate.getModelClasses();
      if (!invert) {
        for (Class<? extends RealmModel> clazz : objectSubset) {
          if (classesFromAllRealms.contains(clazz)) {
            includeClasses.add(clazz);
          }
        }
      } else {
        for (Class<? extends RealmModel> clazz : classesFromAllRealms) {
          if (!objectSubset.contains(clazz)) {
            includeClasses.add(clazz);
          }
        }
      }
    }
    this.allowedClasses = Collections.unmodifiableSet(includeClasses);
  }

  /**
   * Throws IllegalArgumentException naming the class when it is outside the allowed set. A class
   * the delegate does not know is never in the set, so it fails here too.
   */
  public final void checkClass(Class<? extends RealmModel> clazz) {
    if (!allowedClasses.contains(clazz)) {
      throw new IllegalArgumentException(
          clazz.getSimpleName() + " is not part of the schema for this Realm");
    }
  }

  // All methods are just pass through to the real delegate RealmProxyMediator
  @Override
  public void insert(Realm realm, Collection<? extends RealmModel> objects) {
    // The class comes from the first object alone. An empty collection therefore fails at next()
    // with NoSuchElementException before the delegate is reached.
    Class<? extends RealmModel> clazz =
        Util.getOriginalModelClass(objects.iterator().next().getClass());
    checkClass(clazz);
    delegate.insert(realm, objects);
  }

  @Override
  public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> objects) {
    Class<? extends RealmModel> clazz =
        Util.getOriginalModelClass(object.getClass());
    checkClass(clazz);
    return delegate.insertOrUpdate(realm, object, objects);
  }

  @Override
  public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
    Class<? extends RealmModel> clazz =
        Util.getOriginalModelClass(objects.iterator().next().getClass());
    checkClass(clazz);
    delegate.insertOrUpdate(realm, objects);
  }

  @Override
  public <E extends RealmModel> E copyOrUpdate(
      Realm realm,
      E object,
      boolean update,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    Class<? extends RealmModel> clazz = Util.getOriginalModelClass(object.getClass());
    checkClass(clazz);
    return delegate.copyOrUpdate(realm, object, update, cache, flags);
  }

  @Override
  public <E extends RealmModel> E createDetachedCopy(
      E source, int currentDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    Class<? extends RealmModel> clazz =
        Util.getOriginalModelClass(source.getClass());
    checkClass(clazz);
    return delegate.createDetachedCopy(source, currentDepth, cache);
  }

  @Override
  public <E extends RealmModel> E newInstance(
          Class<E> clazz,
          Object baseRealm,
          Row row,
          ColumnInfo schema,
          boolean acceptDefaultValue,
          List<String> excludeFields) {
    // clazz is checked as it is passed, without the proxy-to-model mapping that the object-based
    // methods apply.
    checkClass(clazz);
    return delegate.newInstance(clazz, baseRealm, row, schema, acceptDefaultValue,
        excludeFields);
  }

  @Override
  public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
    // The mapped class is checked, but the delegate receives the class as it was passed.
    Class<? extends RealmModel> realmClass = Util.getOriginalModelClass(clazz);
    checkClass(realmClass);
    return delegate.isEmbedded(clazz);
  }

  @Override
  public <E extends RealmModel> E createOrUpdateUsingJsonObject(
          Class<E> clazz,
          Realm realm,
          JSONObject json,
          boolean update)
      throws JSONException {
    checkClass(clazz);
    return delegate.createOrUpdateUsingJsonObject(clazz, realm, json, update);
  }

  @Override
  public <E extends RealmModel> E createUsingJsonStream(
          Class<E> clazz,
          Realm realm,
          JsonReader reader)
      throws IOException {
    checkClass(clazz);
    return delegate.createUsingJsonStream(clazz, realm, reader);
  }

  @Override
  public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
    checkClass(clazz);
    // Forwards to the delegate's public getSimpleClassName rather than to its Impl method.
    return delegate.getSimpleClassName(clazz);
  }

  @Override
  public ColumnInfo createColumnInfo(
      Class<? extends RealmModel> clazz,
      OsSchemaInfo schemaInfo) {
    checkClass(clazz);
    return delegate.createColumnInfo(clazz, schemaInfo);
  }

  @Override
  public <T extends RealmModel> Class<T> getClazzImpl(String className) {
    // Forwarded without checkClass, so a class name outside the set still resolves through the
    // delegate.
    return delegate.getClazz(className);
  }

  @Override
  public Map<Class<? extends RealmModel>, OsObjectSchemaInfo>
  getExpectedObjectSchemaInfoMap() {
    // Builds a new map holding only the delegate entries whose class is allowed, so the expected
    // schema lists no other class.
    Map<Class<? extends RealmModel>, OsObjectSchemaInfo> realmSchema =
            new HashMap<>();
    Map<Class<? extends RealmModel>, OsObjectSchemaInfo> delegateSchema =
            delegate.getExpectedObjectSchemaInfoMap();
    for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry
        : delegateSchema.entrySet()) {
      if (allowedClasses.contains(entry.getKey())) {
        realmSchema.put(entry.getKey(), entry.getValue());
      }
    }
    return realmSchema;
  }

  @Override
  public Set<Class<? extends RealmModel>> getModelClasses() {
    return allowedClasses;
  }

  @Override
  public boolean transformerApplied() {
    // With no delegate this reports true.
    return delegate == null ? true : delegate.transformerApplied();
  }

  @Override
  public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
    // Forwarded without checking the class against the allowed set.
    return delegate.hasPrimaryKey(clazz);
  }

  @Override
  public <E extends RealmModel> void updateEmbeddedObject(
      Realm realm,
      E newObject,
      E realmObject,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // Only realmObject's class is checked; newObject is forwarded as it is.
    Class<? extends RealmModel> realmClass = Util.getOriginalModelClass(realmObject.getClass());
    checkClass(realmClass);
    delegate.updateEmbeddedObject(realm, newObject, realmObject, cache, flags);
  }

  @Override
  public long insert(
      Realm realm,
      RealmModel object,
      Map<RealmModel, Long> cache) {
    // Single-object insert, checked by the object's own model class. The cache passes through
    // unchanged.
    Class<? extends RealmModel> clazz = Util.getOriginalModelClass(object.getClass());
    checkClass(clazz);
    return delegate.insert(realm, object, cache);
  }
}
