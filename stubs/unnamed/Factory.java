// Stand-in for androidx.activity's SystemBarStyle detectDarkMode lambda (merged Function1, kind 27):
// dark when the configuration is in night mode.
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class Factory implements Function1<Resources, Boolean> {
    private final byte kind;

    public Factory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
