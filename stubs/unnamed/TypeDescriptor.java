// Stand-in for kotlinx.serialization's SerialDescriptor under its renamed name.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface TypeDescriptor extends SerialDescriptor {
}
