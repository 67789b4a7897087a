/*
 * Pairs an Intent with a fresh ResultSlot created for each holder.
 */
package unnamed;

import android.content.Intent;

public final class IntentHolder {
    public final ResultSlot result = new ResultSlot();
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
