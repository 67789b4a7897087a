// Stand-in for navigation's RouteBuilder.ParamType: where a route parameter goes (path or query).
package unnamed;

public enum ParamPlacement {
    PATH,
    QUERY
}
