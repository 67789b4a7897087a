// Stand-in for kotlin's FunctionReferenceImpl under the name AppUtils gives it (FunctionRef's bound references).
package unnamed;

public final class MethodReference extends FunctionRef {
    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }
}
