// Stand-in for compose-runtime's Composer.Empty (the marker an unset remembered slot reads as), named EmptyValue.
package unnamed;

public final class EmptyValue implements EmptyMarker {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
