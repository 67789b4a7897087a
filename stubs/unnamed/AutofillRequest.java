// Stand-in for the autofill data Compose hands a semantics fill action, named AutofillRequest: the platform value.
package unnamed;

import android.view.autofill.AutofillValue;

public final class AutofillRequest {
    public final AutofillValue value;

    public AutofillRequest(AutofillValue value) {
        this.value = value;
    }
}
