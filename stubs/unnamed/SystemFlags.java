// Stand-in for AndroidComposeView's read of the "debug.layout" system property, held by SystemFlags
// (android.os.SystemProperties is hidden, so it is reached by reflection; false when that fails).
package unnamed;

public final class SystemFlags {
    public static boolean showLayoutBounds() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("getBoolean", String.class, boolean.class)
                    .invoke(null, "debug.layout", false);
            return (Boolean) value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
