// Stand-in for kotlinx.serialization's ClassValueReferences: one soft holder per class.
package unnamed;

public final class SerializerClassValue extends ClassValue<SoftHolder> {
    @Override
    protected SoftHolder computeValue(Class<?> type) {
        return new SoftHolder();
    }
}
