// Stand-in for the merged Executor lambdas; kind 1 is Runnable::run.
package unnamed;

public final class TaggedExecutor implements TaskExecutor {
    private final byte kind;

    public TaggedExecutor(byte kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
        case 1:
            command.run();
            return;
        // Other merged kinds only throw here.
        default:
            throw new IllegalStateException("TaggedExecutor kind " + kind);
        }
    }
}
