/*
 * Owns one private SQLite database opened at construction, and caches one EntityTable and one
 * repository per entity class. getRepository builds a repository through its constructor that
 * takes this manager. That repository asks getTable for its table, which is built from the
 * registered serializers and then created or extended in the database before being cached. SQL
 * errors and messages go to the Logger when one is set, otherwise to Logcat.
 */
package co.selrania.android.orm.base;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import co.selrania.android.orm.annotation.Entity;
import co.selrania.android.orm.logging.Logger;
import co.selrania.android.orm.serializer.FieldSerializer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One SQLite database and the repositories of the entities kept in it. An entity's table is made
 * on first use from its {@link co.selrania.android.orm.annotation.Column} fields; columns a later
 * version of the entity gained are added to an existing table, holding empty text in the rows
 * from before.
 */
public class BaseDatabaseManager {
    private static final String TAG = "ORM";

    private final SQLiteDatabase mDatabase;
    /**
     * Passed to each EntityTable that getTable builds.
     */
    private final List<FieldSerializer<?>> mSerializers = new ArrayList<>();
    private final Map<Class<?>, EntityTable<?>> mTables = new HashMap<>();
    private final Map<Class<?>, BaseRepository<?>> mRepositories = new HashMap<>();
    private Logger mLogger;

    public BaseDatabaseManager(Context context, String name) {
        mDatabase = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    public void addSerializableFieldType(FieldSerializer<?> serializer) {
        mSerializers.add(serializer);
    }

    public void setLogger(Logger logger) {
        mLogger = logger;
    }

    /**
     * The one repository of the entity, of the class its {@link Entity} annotation names.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> BaseRepository<T> getRepository(Class<T> entityClass) {
        // Cached per entity class; the repository constructor calls getTable, which re-enters this
        // manager's lock on the same thread.
        BaseRepository<T> repository = (BaseRepository<T>) mRepositories.get(entityClass);
        if (repository == null) {
            Entity entity = entityClass.getAnnotation(Entity.class);
            if (entity == null) {
                throw new IllegalArgumentException(entityClass.getName() + " is not an @Entity");
            }
            try {
                // The repository class needs a public constructor taking exactly a
                // BaseDatabaseManager, otherwise getConstructor fails and an IllegalStateException
                // is thrown.
                repository = entity.repositoryClass().getConstructor(BaseDatabaseManager.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + entity.repositoryClass().getName(), e);
            }
            mRepositories.put(entityClass, repository);
        }
        return repository;
    }

    SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    @SuppressWarnings("unchecked")
    synchronized <T> EntityTable<T> getTable(Class<T> entityClass) {
        EntityTable<T> table = (EntityTable<T>) mTables.get(entityClass);
        // The table is cached only after createOrUpgrade ran, and is cached even if that reported
        // an SQL error, so the schema step is not retried by this manager.
        if (table == null) {
            table = new EntityTable<>(entityClass, mSerializers);
            createOrUpgrade(table);
            mTables.put(entityClass, table);
        }
        return table;
    }

    private void createOrUpgrade(EntityTable<?> table) {
        try {
            mDatabase.execSQL(table.createSql());
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = mDatabase.rawQuery("PRAGMA table_info(" + table.getName() + ")", null)) {
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex));
                }
            }
            for (Field field : table.getColumns()) {
                if (!existing.contains(field.getName())) {
                    // Each Column field missing from the table is added with DEFAULT '', so older
                    // rows read empty text; e.g. a new field "note" on a table of three rows gives
                    // those rows note = ''.
                    mDatabase.execSQL("ALTER TABLE " + table.getName() + " ADD COLUMN "
                            + table.columnDefinition(field) + " DEFAULT ''");
                    log("Added column " + field.getName() + " to " + table.getName());
                }
            }
        } catch (SQLException e) {
            // A failure here stops any further column additions and is only reported.
            report(e);
        }
    }

    /**
     * Goes to the Logger when one is set, otherwise to Logcat at info level; report below does the
     * same at warning level.
     */
    void log(String message) {
        if (mLogger != null) {
            mLogger.onLogMessage(message);
        } else {
            Log.i(TAG, message);
        }
    }

    void report(Throwable throwable) {
        if (mLogger != null) {
            mLogger.onLogThrowable(throwable);
        } else {
            Log.w(TAG, throwable);
        }
    }
}
