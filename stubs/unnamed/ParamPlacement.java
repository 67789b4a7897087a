// Stand-in for navigation's RouteBuilder.ParamType under the renamed name ParamPlacement.
package unnamed;

public enum ParamPlacement {
    PATH,
    QUERY
}
