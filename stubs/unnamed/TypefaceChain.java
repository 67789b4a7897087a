// Stand-in for compose ui-text's TypefaceDirtyTrackerLinkedList, named TypefaceChain: a resolved
// (non-fixed) typeface result linked to the one resolved before it.
package unnamed;

public final class TypefaceChain {
    public final FontResult result;
    public final TypefaceChain next;
    public final Object value;

    public TypefaceChain(FontResult result, TypefaceChain next) {
        this.result = result;
        this.next = next;
        this.value = result.value;
    }
}
