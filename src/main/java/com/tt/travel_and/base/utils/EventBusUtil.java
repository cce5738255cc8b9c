/*
 * Thin static wrappers over the default EventBus instance, so all registering and posting goes to
 * one bus.
 */
package com.tt.travel_and.base.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app reaches EventBus only through here.
 */
public class EventBusUtil {
    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so a repeated register is skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        // The bus keeps the latest sticky event of each class until removeSticky drops that same
        // object.
        EventBus.getDefault().postSticky(event);
    }

    public static void removeSticky(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
