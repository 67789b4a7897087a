/*
 * Immutable value pairing an account name with an enabled flag, and the account name goes through
 * Checks.checkNotEmpty before it is stored. Equality and hashing depend only on those two fields,
 * because the package string, the null slot and the numeric constant are the same for every
 * instance. toString yields the account name.
 */
package unnamed;

import java.util.Arrays;

public final class ClientIdentity {
    public final boolean enabled;
    public final String accountName;

    public ClientIdentity(String accountName, boolean enabled) {
        Checks.checkNotEmpty(accountName);
        this.accountName = accountName;
        Checks.checkNotEmpty("com.google.android.gms");
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof ClientIdentity) || !Equality.equal(this.accountName, ((ClientIdentity) object).accountName) || !Equality.equal("com.google.android.gms", "com.google.android.gms") || !Equality.equal((Object) null, (Object) null) || this.enabled != ((ClientIdentity) object).enabled) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[5];
        values[0] = this.accountName;
        values[1] = "com.google.android.gms";
        values[2] = null;
        // The fixed entries are identical in every instance, so hashes can differ only through
        // accountName and enabled.
        values[3] = 4225;
        values[4] = this.enabled;
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        String name = this.accountName;
        if (name == null) {
            Checks.fail(null);
            throw null;
        } else {
            return name;
        }
    }
}
