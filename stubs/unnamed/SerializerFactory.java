// Stand-in for the serializer cache's compute function (KClass -> KSerializer) in kotlinx.serialization.
package unnamed;

public interface SerializerFactory {
    Object create(ClassRef type);
}
