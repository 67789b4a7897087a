// Stand-in for a KClass (kotlin.jvm.internal.ClassReference) as the serializer caches and the view-model factory
// read it (ClassRefs.of, ClassKeys.keyFor): equal for one Java class, named by its canonical name.
package unnamed;

public final class ClassRef implements ClassKey {
    public final Class javaClass;

    public ClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }

    @Override
    public String name() {
        return javaClass.getCanonicalName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassRef && ((ClassRef) other).javaClass == javaClass;
    }

    @Override
    public int hashCode() {
        return javaClass.hashCode();
    }
}
