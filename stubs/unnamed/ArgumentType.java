// Stand-in for navigation's NavType.
package unnamed;

public class ArgumentType {
}
