/*
 * Attaches throttled click handlers through RxBinding. Each entry point ends in setThrottledClick,
 * whose throttleFirst lets only the first click of each window reach the listener;
 * setThrottledClickListener takes seconds, while setClickListener and setOnClick use 800 ms.
 */
package app.util;

import com.jakewharton.rxbinding2.view.RxView;

import android.view.View;

import java.util.concurrent.TimeUnit;

public final class ViewClickUtils {

    public interface OnViewClickListener{
        void onClick(View view);
    }

    /**
     * 点击节流，间隔单位为秒
     */
    public static void setThrottledClickListener(View view, long duration, final OnViewClickListener listener){
        setThrottledClick(view,duration, TimeUnit.SECONDS,listener);
    }

    /**
     * 按给定的时间间隔节流点击
     */
    public static void setThrottledClick(View view, long duration, TimeUnit unit, final OnViewClickListener listener){
        // throttleFirst drops clicks until the window elapses: with 800 ms, clicks at 0, 300 and
        // 900 ms deliver 0 and 900.
        RxView.clicks(view)
                .throttleFirst(duration,unit)
                .subscribe(o -> dispatchClick(listener, view, o));
    }

    /**
     * 点击节流，默认间隔 800 毫秒
     */
    public static void setClickListener(View view,OnViewClickListener listener){
        setThrottledClick(view,800L, TimeUnit.MILLISECONDS,listener);
    }

    /** Same as setClickListener. */
    public static void setOnClick(View view, OnViewClickListener listener) {
        setClickListener(view, listener);
    }

    /**
     * A null listener makes clicks a no-op; the emitted item o is not passed on.
     */
    public static void dispatchClick(OnViewClickListener listener, View view, Object o) throws Exception{
        if(listener != null){
            listener.onClick(view);
        }
    }
}
