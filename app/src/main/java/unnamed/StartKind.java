package unnamed;

/** What the start form starts: a task or a workflow run. */
public enum StartKind {
    Task("Task"),
    Workflow("Workflow");

    public static final EnumEntryList ENTRIES = new EnumEntryList(values());

    public final String label;

    StartKind(String label) {
        this.label = label;
    }
}
