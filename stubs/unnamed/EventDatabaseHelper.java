// Stand-in for datatransport's package-private SchemaManager (the events database helper); the real one builds the schema.
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class EventDatabaseHelper extends SQLiteOpenHelper {
    private static final String SCHEMA_MANAGER = "com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager";

    public static int schemaVersion = readSchemaVersion();

    private final SQLiteOpenHelper schema;

    /**
     * Unlike SchemaManager, which builds the schema in its own callbacks, this stub forwards each
     * callback to a SchemaManager built by reflection; a missing class or constructor throws
     * IllegalStateException.
     */
    public EventDatabaseHelper(int version, Context context, String name) {
        super(context, name, null, version);
        try {
            Constructor<?> constructor = Class.forName(SCHEMA_MANAGER).getDeclaredConstructor(Context.class, String.class, int.class);
            constructor.setAccessible(true);
            this.schema = (SQLiteOpenHelper) constructor.newInstance(context, name, version);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int readSchemaVersion() {
        try {
            Field field = Class.forName(SCHEMA_MANAGER).getDeclaredField("SCHEMA_VERSION");
            field.setAccessible(true);
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        schema.onConfigure(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        schema.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        schema.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        schema.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        schema.onOpen(db);
    }
}
