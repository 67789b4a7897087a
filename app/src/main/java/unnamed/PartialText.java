/*
 * Recognition result holding non-null partial text. Equality and hash follow the text, and
 * toString renders it as Partial(text=...).
 */
package unnamed;

public final class PartialText implements RecognitionResult {
    public final String text;

    public PartialText(String text) {
        // Rejects null text with a NullPointerException, which also keeps hashCode from failing
        // later.
        text.getClass();
        this.text = text;
    }

    @Override
    public final String toString() {
        return StringFormat.concat("Partial(text=", this.text, ")");
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PartialText)) {
            return false;
        } else {
            if (!ComposeSupport.safeEquals(this.text, ((PartialText) o).text)) {
                return false;
            }

            return true;
        }
    }
}
