/*
 * Reflection-based view binding: bind walks the target's class chain, looks up each annotated
 * field's id under the source view and assigns the view it finds, failing at once on any missing
 * id; unbind walks the same chain and sets those fields to null, so it belongs after bind on the
 * same target.
 */
package binding;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Binds the @BindView fields of a target (and of its superclasses) to the views with those ids,
 * found in an activity, a dialog or a given root view; unbind sets them back to null.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static void bind(Activity activity) {
        bind(activity, activity.getWindow().getDecorView());
    }

    public static void bind(Dialog dialog) {
        bind(dialog, dialog.getWindow().getDecorView());
    }

    public static void bind(Object target, View source) {
        // Stops before Object, so annotated fields declared in any superclass are bound too.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                if (bindView == null) {
                    continue;
                }
                View view = source.findViewById(bindView.value());
                if (view == null) {
                    // A missing view throws at once, naming the resource, field and class, rather
                    // than leaving the field null.
                    throw new IllegalStateException("View " + source.getResources().getResourceName(bindView.value())
                            + " for field '" + field.getName() + "' of " + type.getName() + " was not found");
                }
                set(target, field, view);
            }
        }
    }

    public static void unbind(Object target) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getAnnotation(BindView.class) != null) {
                    set(target, field, null);
                }
            }
        }
    }

    private static void set(Object target, Field field, View view) {
        try {
            // Lets reflection write fields that are not public, such as the package-private ones
            // in the activities.
            field.setAccessible(true);
            field.set(target, view);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
