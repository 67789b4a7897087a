// Stand-in for androidx.core's FontsContractCompat.FontRequestCallback, named TypefaceCallback.
package unnamed;

import androidx.core.provider.FontsContractCompat;

public class TypefaceCallback extends FontsContractCompat.FontRequestCallback {
}
