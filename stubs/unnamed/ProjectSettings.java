// Stand-in for the unidentified value R8 folded into the static SettingsHolder.settings (compared with equals only).
package unnamed;

public final class ProjectSettings {
}
