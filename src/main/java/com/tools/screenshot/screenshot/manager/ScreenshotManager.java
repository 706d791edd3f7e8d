/*
 * Holds no state or behaviour; its constructor only lets the injector create it.
 */
package com.tools.screenshot.screenshot.manager;

import javax.inject.Inject;

public class ScreenshotManager {

    @Inject
    public ScreenshotManager() {
    }
}
