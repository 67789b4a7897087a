package unnamed;

/** ChipState under the name PermissionDialogContent uses: Dashed draws the "All…" chip. */
public interface BorderStyle {
    ChipState Dashed = ChipState.Dashed;
}
