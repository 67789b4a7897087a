// Stand-in for lifecycle's HasDefaultViewModelProviderFactory under its shrunk name lv0 (e = the default creation
// extras; ExtrasOwner is one).
package unnamed;

public interface lv0 {
    g30 e();
}
