/*
 * Declares an abstract subtype of Checks that adds no members of its own.
 */
package unnamed;

public abstract class AbstractValidator extends Checks 
{
}
