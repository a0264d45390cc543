package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.ButtonBarLayout;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for androidx AlertDialog: a support-library 28 AlertDialog whose Builder hands back this
 * type. Layouts set by resource id (the dialog's own included) get the androidx ButtonBarLayout
 * where they name the support one, so callers can cast a button's parent to it.
 */
public class AlertDialog extends android.support.v7.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewGroup parent = findViewById(android.R.id.content);
        LayoutInflater inflater = LayoutInflater.from(getContext()).cloneInContext(getContext());
        // Tried before the factories the clone copied (AppCompat's), which handle every other tag.
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View p, String name, Context context, AttributeSet attrs) {
                return onCreateView(name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return "android.support.v7.widget.ButtonBarLayout".equals(name) ? new ButtonBarLayout(context, attrs) : null;
            }
        });
        setContentView(inflater.inflate(layoutResID, parent, false));
    }

    /**
     * The support Builder, whose setters callers chain, typed to return this Builder. create()
     * applies the collected params to an androidx AlertDialog as the support create() does (the
     * params are private to the support Builder, so they are reached by reflection).
     */
    public static class Builder extends android.support.v7.app.AlertDialog.Builder {
        private boolean cancelable = true;

        public Builder(Context context) { super(context); }
        public Builder(Context context, int themeResId) { super(context, themeResId); }

        @Override public Builder setTitle(int titleId) { super.setTitle(titleId); return this; }
        @Override public Builder setTitle(CharSequence title) { super.setTitle(title); return this; }
        @Override public Builder setMessage(int messageId) { super.setMessage(messageId); return this; }
        @Override public Builder setMessage(CharSequence message) { super.setMessage(message); return this; }
        @Override public Builder setView(View view) { super.setView(view); return this; }

        @Override
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            super.setItems(items, listener);
            return this;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            this.cancelable = cancelable;
            return this;
        }

        @Override
        public AlertDialog create() {
            AlertDialog dialog;
            try {
                Class<?> builder = android.support.v7.app.AlertDialog.Builder.class;
                dialog = new AlertDialog(getContext(), (Integer) field(builder, "mTheme").get(this));
                Object params = field(builder, "P").get(this);
                Field alert = field(android.support.v7.app.AlertDialog.class, "mAlert");
                Method apply = params.getClass().getMethod("apply", alert.getType());
                apply.setAccessible(true);
                apply.invoke(params, alert.get(dialog));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }

        @Override
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        }
    }
}
