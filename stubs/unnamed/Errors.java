// Stand-in for kotlin's throwKotlinNothingValueException under the holder Errors: a call typed Nothing came back.
package unnamed;

public final class Errors {
    public static void nothingReturned() {
        throw new kotlin.KotlinNothingValueException();
    }
}
