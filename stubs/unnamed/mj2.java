// Stand-in for kotlin's Reflection.getOrCreateKotlinClass under the shrunk holder mj2 (ClassRefs.of).
package unnamed;

public final class mj2 {
    public static ClassRef a(Class type) {
        return ClassRefs.of(type);
    }
}
