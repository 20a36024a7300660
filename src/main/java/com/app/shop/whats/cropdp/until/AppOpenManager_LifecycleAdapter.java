package com.app.shop.whats.cropdp.until;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import lifecycle.LifecycleCallbackState;

/**
 * Routes lifecycle events to AppOpenManager, where only ON_START maps to a method.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            LifecycleCallbackState logger2) {
        boolean hasLogger2 = logger2 != null;
        // The receiver has no ON_ANY handler, so these calls do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger2) {
                // Record the call and skip it if onStart was already dispatched
                Integer previous = (Integer) ((Map) logger2.calledMethods).get("onStart");
                int mask = previous != null ? previous : 0;
                // Bit 1 marks onStart. A stored 0 becomes 1 and the call runs, and a repeat in the
                // same pass sees 1 and returns.
                boolean alreadyCalled = (mask & 1) != 0;
                ((Map) logger2.calledMethods).put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            mReceiver.onStart();

        }
    }
}
