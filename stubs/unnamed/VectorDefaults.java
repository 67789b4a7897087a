// Stand-in for a class-init touch before a colour check (VectorDefaults.INIT, read and unused).
package unnamed;

public final class VectorDefaults {
    public static final int INIT = 0;
}
