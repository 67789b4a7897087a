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
        default:
            throw new IllegalStateException("TaggedInitializer kind " + kind);
        }
    }

    // The owner is a TaggedHolder, which is not in the build until App, MainActivity and
    // ActionReceiver are, so its first slot is read by name.
    private View view() {
        try {
            return (View) owner.getClass().getField("first").get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
