package com.quanolin.qingqing;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

/** Taps and types as a person does: only on a view that shows, with a size on the screen. */
public final class Person {
    private Person() {
    }

    public static void click(View view) {
        assertUsable(view);
        view.performClick();
    }

    public static void type(View field, String text) {
        assertUsable(field);
        assertTrue(describe(field) + " is no input field", field instanceof EditText);
        ((EditText) field).setText(text);
    }

    /** Fails unless the view is shown (it and its parents visible, in a window) and at least 1x1 on screen. */
    public static void assertUsable(View view) {
        assertTrue("no such view", view != null);
        if (!view.isLaidOut() || view.isLayoutRequested()) {
            view.getRootView().measure(View.MeasureSpec.makeMeasureSpec(view.getRootView().getWidth(),
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getRootView().getHeight(),
                    View.MeasureSpec.EXACTLY));
            view.getRootView().layout(view.getRootView().getLeft(), view.getRootView().getTop(),
                    view.getRootView().getRight(), view.getRootView().getBottom());
        }
        assertTrue(describe(view) + " is not shown", view.isShown());
        assertTrue(describe(view) + " is " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
    }

    private static String describe(View view) {
        String id = "";
        try {
            id = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // a view without a resource id
        }
        return view.getClass().getSimpleName() + " " + id;
    }
}
