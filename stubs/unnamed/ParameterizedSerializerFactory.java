// Stand-in for the parametrized serializer cache's compute function (KClass, type arguments -> KSerializer).
package unnamed;

import java.util.List;

public interface ParameterizedSerializerFactory {
    Object create(ClassRef type, List arguments);
}
