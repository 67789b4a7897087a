// Stand-in for kotlin.Result.Failure under its shrunk name.
package unnamed;

public final class xl2 extends Failure {
    public xl2(Throwable exception) {
        super(exception);
    }
}
