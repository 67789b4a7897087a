// Stand-in for compose-ui's Alignment.Vertical, named VerticalAligner: the real interface.
package unnamed;

import androidx.compose.ui.Alignment;

public interface VerticalAligner extends Alignment.Vertical {
}
