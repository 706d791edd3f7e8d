/*
 * Guards vibration behind a null check and a hardware check; instances come only from
 * SafeVibratorFactory, through the package-private constructor.
 */
package ab.utils;

import android.os.Vibrator;
import android.support.annotation.Nullable;

/**
 * A vibrator that does nothing on a device without one.
 */
public class SafeVibrator {
    @Nullable
    private final Vibrator vibrator;

    SafeVibrator(@Nullable Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    public void vibrate(long milliseconds) {
        // Both checks are needed: the service may be missing, or present without hardware.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }
}
