package app.menu;

import io.reactivex.functions.Predicate;

import com.jakewharton.rxbinding2.internal.Preconditions;

import com.jakewharton.rxbinding2.view.RxMenuItem;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.CheckResult;

import io.reactivex.Observable;

/** Static factory methods for creating {@linkplain Observable observables} of menu items. */
@Deprecated
public final class MenuItemObservables {
  /**
   * Throws on any call, so the class is only used through its static methods even though the
   * constructor is public.
   */
  public MenuItemObservables() {
    throw new AssertionError("No instances.");
  }

  /**
   * Create an observable of click events for {@code menuItem}.
   *
   * @param menuItem the menu item to observe
   */
  @Deprecated
  @NonNull
  @CheckResult
  public static Observable<Object> clicks(@NonNull MenuItem menuItem) {
    // Rejects a null item here, with a message naming the argument, before anything is passed to
    // RxMenuItem.
    Preconditions.checkNotNull(menuItem, "menuItem == null");
    return RxMenuItem.clicks(menuItem);
  }

  /**
   * Create an observable of click events for {@code menuItem}.
   *
   * @param menuItem the menu item to observe
   * @param handled predicate passed on to {@link RxMenuItem#clicks(MenuItem, Predicate)}
   */
  @Deprecated
  @NonNull
  @CheckResult
  public static Observable<Object> clicksHandled(@NonNull MenuItem menuItem, @NonNull Predicate<? super MenuItem> handled) {
    // Both arguments are checked in order, so a null item is reported even when handled is also
    // null.
    Preconditions.checkNotNull(menuItem, "menuItem == null");
    Preconditions.checkNotNull(handled, "handled == null");
    return RxMenuItem.clicks(menuItem, handled);
  }
}
