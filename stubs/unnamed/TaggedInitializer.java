// Stand-in for the merged Function0 lambdas; kind 11 is InputMethodManagerImpl's lazy InputMethodManager.
package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class TaggedInitializer implements Function0<Object> {
    private final Object owner;
    private final byte kind;

    public TaggedInitializer(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
        case 11:
            return view().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Other merged kinds only throw here.
        default:
            throw new IllegalStateException("TaggedInitializer kind " + kind);
        }
    }

    private View view() {
        return (View) ((TaggedHolder) owner).first;
    }
}
