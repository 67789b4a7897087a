// Stand-in for kotlin.Result.Failure under the renamed name ResultFailure (the same as Failure).
package unnamed;

public final class ResultFailure extends Failure {
    public ResultFailure(Throwable exception) {
        super(exception);
    }
}
