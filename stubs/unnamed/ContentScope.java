// Stand-in for compose-foundation's ColumnScope under the renamed name ContentScope.
package unnamed;

public class ContentScope {
    public static final ContentScope INSTANCE = new ContentScope();
}
