// Stand-in for compose-foundation's ContextMenuColors under the same name (colors are not drawn here).
package unnamed;

public final class ContextMenuColors {
}
