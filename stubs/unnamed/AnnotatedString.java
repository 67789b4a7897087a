// Stand-in for compose ui-text's AnnotatedString under its own name as text layout takes it (a supertype of
// AnnotatedText, which prints as its text).
package unnamed;

public interface AnnotatedString {
}
