// Stand-in for compose-foundation's ColumnScope.
package unnamed;

public class ContentScope {
    public static final ContentScope INSTANCE = new ContentScope();
}
