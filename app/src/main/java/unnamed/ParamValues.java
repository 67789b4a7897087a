/*
 * Holds a list of values together with the name they belong to, exposed as a ValueSource.
 */
package unnamed;

import java.util.ArrayList;

public final class ParamValues implements ValueSource {
    public final ArrayList values;
    public final String name;

    public ParamValues(ArrayList values, int offset, int length, String name) {
        this.values = values;
        this.name = name;
    }
}
