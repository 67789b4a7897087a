// Stand-in for kotlinx.serialization's SerialDescriptor, named TypeDescriptor.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface TypeDescriptor extends SerialDescriptor {
}
