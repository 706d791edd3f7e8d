/*
 * Copies text to the system clipboard as a plain-text clip that replaces the current one; the
 * package-private constructor leaves creation to injection.
 */
package app.doodle.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;

import javax.inject.Inject;

public class ClipboardService {
    private final ClipboardManager manager;

    @Inject
    ClipboardService(ClipboardManager manager) {
        this.manager = manager;
    }

    public void copy(String label, String text) {
        manager.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
