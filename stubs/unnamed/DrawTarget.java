// Stand-in for compose ui-graphics' DrawScope under the renamed name DrawTarget: what it draws into.
package unnamed;

public interface DrawTarget {
    DrawState drawContext();
}
