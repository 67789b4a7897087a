// Stand-in for navigation's CollectionNavType.
package unnamed;

public class ListArgumentType extends ArgumentType {
}
