/*
 * Lazily builds one Otto bus confined to the main thread and returns that same instance to every
 * later caller.
 */
package com.norvivel.androidapp_paid;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class BusProvider {
    private static Bus instance;

    public static Bus get() {
        if (instance == null) {
            instance = new Bus(ThreadEnforcer.MAIN);
        }
        return instance;
    }
}
