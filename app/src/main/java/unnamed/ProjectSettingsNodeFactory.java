/*
 * Builds and refreshes element nodes that carry the shared project settings. It reads
 * SettingsHolder.settings when a node is created and again on each update, so a node holds the
 * value current when it was last touched.
 */
package unnamed;

public final class ProjectSettingsNodeFactory extends NodeElement {

    public ProjectSettingsNodeFactory() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        ProjectSettingsNodeFactory that = obj instanceof ProjectSettingsNodeFactory ? (ProjectSettingsNodeFactory) obj : null;
        if (that == null) return false;
        // Both sides read the same shared settings, so equality comes down to the class check
        // above, which matches the constant hash code.
        ProjectSettings settings = SettingsHolder.settings;
        ProjectSettings thatSettings = SettingsHolder.settings;
        if (!settings.equals(thatSettings)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public ElementNode createNode() {
        ProjectSettings settings = SettingsHolder.settings;
        ProjectSettingsNode node = new ProjectSettingsNode();
        node.settings = settings;
        return node;
    }

    @Override
    public void updateNode(ElementNode modifierNode) {
        ProjectSettingsNode node = (ProjectSettingsNode) modifierNode;
        node.settings = SettingsHolder.settings;
    }
}
