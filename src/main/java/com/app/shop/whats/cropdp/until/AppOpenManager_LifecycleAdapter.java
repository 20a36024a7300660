/*
 * Routes process lifecycle events to AppOpenManager, calling its onStart only for ON_START. When a
 * MethodCallsLogger is supplied, it allows each call only once per dispatch.
 */
package com.app.shop.whats.cropdp.until;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no handler for the any-event pass, so that pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Record the call and skip it if onStart was already dispatched
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            mReceiver.onStart();

        }
    }
}
