// Stand-in for a Function1 class serving several lambdas, picked by kind (two captures and a kind byte); the one kind
// called, 24, is the DisposableEffect body of WindowInsetsHolder.current(): count the View as an accessor until disposed.
package unnamed;

import android.view.View;
import androidx.compose.runtime.DisposableEffectResult;
import kotlin.jvm.functions.Function1;

public final class PairCallback implements Function1 {
    public final Object first;
    public final Object second;
    public final byte kind;

    public PairCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        switch (kind) {
            case 24: {
                InsetsHolder holder = (InsetsHolder) first;
                View view = (View) second;
                holder.incrementAccessors(view);
                return (DisposableEffectResult) () -> holder.decrementAccessors(view);
            }
            default:
                throw new IllegalStateException("PairCallback kind " + kind);
        }
    }
}
