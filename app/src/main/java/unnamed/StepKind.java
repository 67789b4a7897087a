package unnamed;

/** ItemState under the name ListItemUtils switches on. */
public interface StepKind {
    int ordinal();
}
