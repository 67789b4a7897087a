// Stand-in for the class-init touch R8 left before a colour check (VectorDefaults.INIT, read and unused).
package unnamed;

public final class VectorDefaults {
    public static final int INIT = 0;
}
