// Stand-in for navigation's CollectionNavType under the renamed name ListArgumentType.
package unnamed;

public class ListArgumentType extends ArgumentType {
}
