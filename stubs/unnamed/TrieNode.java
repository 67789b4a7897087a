// Stand-in for the trie node of Compose's embedded persistent hash map: one level, its keys and values side by side.
package unnamed;

public final class TrieNode {
    public final Object[] buffer;

    public TrieNode(Object[] buffer) {
        this.buffer = buffer;
    }
}
