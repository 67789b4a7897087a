// Stand-in for a KClass (kotlin.jvm.internal.ClassReference) as the serializer caches read it.
package unnamed;

public final class ClassRef {
    public final Class javaClass;

    public ClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }
}
