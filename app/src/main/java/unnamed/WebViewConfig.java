package unnamed;

/** The address the prototype view trusts: the paired relay's. Only its pages load in the view and post events. */
public final class WebViewConfig {
    public final String baseUrl;

    public WebViewConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The relay's address itself or a path under it; nothing without a base address. */
    public final boolean allows(String url) {
        if (baseUrl == null) {
            return false;
        }
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        return url.equals(base) || url.startsWith(base + "/");
    }
}
