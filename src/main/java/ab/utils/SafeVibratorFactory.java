/*
 * Fetches the vibrator system service and wraps it; a null service becomes an inert SafeVibrator.
 */
package ab.utils;

import android.content.Context;
import android.os.Vibrator;

public final class SafeVibratorFactory {
    private SafeVibratorFactory() {
    }

    public static SafeVibrator create(Context context) {
        return new SafeVibrator((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
    }
}
