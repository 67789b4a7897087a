/*
 * Thin ValueBase subclass that only forwards its byte to the superclass; DEFAULT is one shared
 * instance.
 */
package unnamed;

public final class ByteKeyedSingleton extends ValueBase {

  public static final ByteKeyedSingleton DEFAULT = new ByteKeyedSingleton((byte) 14);

  public ByteKeyedSingleton(byte b) {
    super(b);
  }
}
