// Stand-in for navigation's serialization RouteBuilder, named UrlBuilder: the route's serializer,
// its path, and query parameters appended one at a time.
package unnamed;

public final class UrlBuilder {
    public final Object serializer;
    public String path;
    public String query = "";

    public UrlBuilder(Object serializer, String path) {
        this.serializer = serializer;
        this.path = path;
    }

    public void appendQuery(String name, String value) {
        query = query + (query.length() == 0 ? "?" : "&") + name + "=" + value;
    }
}
