package unnamed;

/** The state of an item, one notification channel each. */
public enum ItemState implements StepKind {
    NeedsYou,
    Failed,
    Finished,
    Proto;

    /** The states in declared order, as a read-only list. */
    public static final ReadOnlyList entries = new ReadOnlyList() {
        private final ItemState[] states = values();

        @Override
        public Object get(int index) {
            return states[index];
        }

        @Override
        public int getSize() {
            return states.length;
        }
    };
}
