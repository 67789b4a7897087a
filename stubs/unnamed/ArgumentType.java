// Stand-in for navigation's NavType under the renamed name ArgumentType.
package unnamed;

public class ArgumentType {
}
