/*
 * Operating system kinds, each with a byte number that number() returns widened to int.
 */
package unnamed;

public enum OsType implements NumberedEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);
    
    public final byte value;

    OsType(int i) {
        this.value = (byte) i;
    }

    @Override
    public final int number() {
        return this.value;
    }
}
