// Stand-in for compose ui-text's FontFamily.Resolver under its shrunk name em0 (a supertype of FontLoader).
package unnamed;

public interface em0 {
}
