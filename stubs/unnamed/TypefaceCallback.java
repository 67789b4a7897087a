// Stand-in for androidx.core's FontsContractCompat.FontRequestCallback under its renamed name.
package unnamed;

import androidx.core.provider.FontsContractCompat;

public class TypefaceCallback extends FontsContractCompat.FontRequestCallback {
}
