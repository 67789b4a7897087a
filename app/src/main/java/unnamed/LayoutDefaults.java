/*
 * Holds shared layout constants: text sizes and a container color as packed longs from TextUnits,
 * plain float dimensions, a byte shape size, and a text style and color taken from other classes.
 */
package unnamed;

public abstract class LayoutDefaults {
  /**
   * Text sizes are longs packed by TextUnits.sp, unlike the plain float sizes below.
   */
  public static final long defaultTextSize = TextUnits.sp(14);

  public static final float defaultSmallSize = 12f;

  public static final float defaultMediumSize = 16f;

  public static final float defaultLargeSize = 24f;

  public static final float defaultStrokeWidth = 1f;

  public static final float defaultIconPadding = 8f;

  public static final byte defaultShapeSize = 5;

  /**
   * These two defaults point at existing shared objects rather than building their own.
   */
  public static final TextStyleSpec defaultTextStyle = SettingsHolder.textStyle;

  public static final ColorValue defaultColor = ColorValue.preset;

  public static final long defaultLabelTextSize = TextUnits.sp(20);

  public static final long defaultContainerColor = TextUnits.pack(4294967296L, 0.1f);
}
