/*
 * Stateless and empty; the injectable constructor only lets the injector supply an instance.
 */
package com.tools.screenshot.ui.notifications;

import javax.inject.Inject;

/**
 * Notifications of the camera overlay; the app shows none of them yet.
 */
public class MiscNotificationFactory {
    @Inject
    public MiscNotificationFactory() {
    }
}
