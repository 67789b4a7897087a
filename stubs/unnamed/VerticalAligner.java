// Stand-in for compose-ui's Alignment.Vertical under the renamed name VerticalAligner: the real interface.
package unnamed;

import androidx.compose.ui.Alignment;

public interface VerticalAligner extends Alignment.Vertical {
}
