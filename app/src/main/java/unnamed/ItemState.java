package unnamed;

/** The state of an item, one notification channel each. */
public enum ItemState {
    NeedsYou,
    Failed,
    Finished,
    Proto
}
