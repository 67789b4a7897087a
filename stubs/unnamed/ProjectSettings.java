// Stand-in for an opaque settings value held in the static SettingsHolder.settings (compared with equals only).
package unnamed;

public final class ProjectSettings {
}
