/*
 * Routes the process lifecycle's ON_START event to AppOpenManager.onStart and ignores every other
 * event. The observer is registered in the AppOpenManager constructor.
 */
package com.quanolin.qingqing.ad.open;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * 实现{@link GeneratedAdapter}，在ON_START事件时调用{@link AppOpenManager#onStart()}。
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing here listens for ON_ANY, so those passes do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is present, it approves a method name only once for each event
            // dispatch, which keeps onStart from running twice for one event.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                appOpenManager.onStart();
            }
            return;
        }
    }
}
