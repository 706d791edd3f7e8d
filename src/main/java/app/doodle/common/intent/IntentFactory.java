/*
 * Keeps the Context supplied at construction, with no methods of its own.
 */
package app.doodle.common.intent;

import android.content.Context;

public class IntentFactory {
    private final Context context;

    public IntentFactory(Context context) {
        this.context = context;
    }
}
