// Stand-in for the Modifier.Node that ProjectSettingsNodeFactory makes: it keeps the element's one parameter.
package unnamed;

public final class ProjectSettingsNode extends ChainNode {
    public ProjectSettings settings;
}
