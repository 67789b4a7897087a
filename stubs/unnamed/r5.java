// Stand-in for compose-ui's LocalContext under the shrunk holder r5 (b = AndroidLocals.context).
package unnamed;

public final class r5 {
    public static final gd0 b = AndroidLocals.context;
}
