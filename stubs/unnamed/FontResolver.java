// Stand-in for compose ui-text's AndroidParagraphIntrinsics: its font resolver and resolved-typeface list.
package unnamed;

public final class FontResolver {
    public final Object loader;
    public TypefaceChain lastResult;

    public FontResolver(Object loader) {
        this.loader = loader;
    }
}
