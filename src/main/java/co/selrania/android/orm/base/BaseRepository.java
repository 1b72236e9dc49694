/*
 * Serves one entity class over the table the manager keeps for it. The constructor resolves that
 * class from the subclass's type argument and fetches its EntityTable. Finders and Select build
 * SELECT statements through query, where a Filter appends its SQL and arguments. Writes turn
 * entities into ContentValues through the table and call SQLiteDatabase directly. Select and
 * Update are inner builders on the same table and database.
 */
package co.selrania.android.orm.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import co.selrania.android.orm.query.filter.AndFilter;
import co.selrania.android.orm.query.filter.EqualsFilter;
import co.selrania.android.orm.query.filter.Filter;
import co.selrania.android.orm.util.OrderBy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the entities of one table. The entity class is the type argument a subclass
 * gives, e.g. {@code class VoicemailRepo extends BaseRepository<Voicemail>}. SQL errors are
 * reported to the manager's logger; reads then return nothing and writes are skipped.
 */
public class BaseRepository<T> {
    private final BaseDatabaseManager mDatabaseManager;
    private final EntityTable<T> mTable;

    /**
     * Create the repository
     *
     * @param databaseManager Manager bound to the repository
     */
    public BaseRepository(BaseDatabaseManager databaseManager) {
        mDatabaseManager = databaseManager;
        // getTable creates or extends the table on the first repository of this entity, so
        // constructing a repository may run schema SQL.
        mTable = databaseManager.getTable(entityClass());
    }

    @SuppressWarnings("unchecked")
    private Class<T> entityClass() {
        Class<?> type = getClass();
        // Walks up to the class that extends BaseRepository directly; e.g. for A extends
        // VoicemailRepo extends BaseRepository<Voicemail>, the loop stops at VoicemailRepo and
        // reads Voicemail from its generic superclass.
        while (type.getSuperclass() != BaseRepository.class) {
            type = type.getSuperclass();
        }
        Type superType = type.getGenericSuperclass();
        // A raw subclass such as "extends BaseRepository" names no type argument.
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " does not name its entity type");
        }
        return (Class<T>) ((ParameterizedType) superType).getActualTypeArguments()[0];
    }

    public List<T> findByFilter(Filter filter) {
        // A null filter adds no WHERE clause, so every row is returned.
        return select().where(filter).all();
    }

    /**
     * The first entity whose columns equal all the given values, or null.
     */
    public T findOneBy(Map<String, String> values) {
        AndFilter filter = new AndFilter();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            filter.and(new EqualsFilter(entry.getKey(), entry.getValue()));
        }
        // LIMIT 1 is added with no ORDER BY, so which of several matching rows comes back is left
        // to SQLite.
        List<T> found = query(filter, null, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    public T findById(String id) {
        List<T> found = query(new EqualsFilter(mTable.getPrimaryKey(), id), null, 1);
        return found.isEmpty() ? null : found.get(0);
    }

    public void add(T entity) {
        try {
            // insertOrThrow turns a constraint failure such as a duplicate primary key into an
            // SQLException, which is reported, and the entity is not stored.
            db().insertOrThrow(mTable.getName(), null, mTable.toValues(entity));
        } catch (SQLException e) {
            mDatabaseManager.report(e);
        }
    }

    /**
     * Writes all columns of the row with the entity's primary key.
     */
    public void update(T entity) {
        ContentValues values = mTable.toValues(entity);
        try {
            // The key column name is quoted and its value is bound from the same ContentValues, so
            // the row matched is the one whose key equals the entity's own; if none does, nothing
            // is written.
            db().update(mTable.getName(), values, "\"" + mTable.getPrimaryKey() + "\" = ?",
                    new String[]{values.getAsString(mTable.getPrimaryKey())});
        } catch (SQLException e) {
            mDatabaseManager.report(e);
        }
    }

    /**
     * Inserts the entity, or replaces the whole row with the same primary key by it.
     */
    public void addOrReplace(T entity) {
        try {
            // CONFLICT_REPLACE deletes any row that conflicts with the new one before inserting
            // it.
            db().insertWithOnConflict(mTable.getName(), null, mTable.toValues(entity), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
            mDatabaseManager.report(e);
        }
    }

    public void deleteById(String id) {
        try {
            db().delete(mTable.getName(), "\"" + mTable.getPrimaryKey() + "\" = ?", new String[]{id});
        } catch (SQLException e) {
            mDatabaseManager.report(e);
        }
    }

    public void deleteAll() {
        try {
            // A null where clause deletes every row of the table.
            db().delete(mTable.getName(), null, null);
        } catch (SQLException e) {
            mDatabaseManager.report(e);
        }
    }

    /**
     * Sets columns on every row: {@code update().set("dirty", "1").run()}.
     */
    public Update update() {
        return new Update();
    }

    public Select select() {
        return new Select();
    }

    private SQLiteDatabase db() {
        return mDatabaseManager.getDatabase();
    }

    private List<T> query(Filter filter, OrderBy orderBy, int limit) {
        // The filter appends its SQL to sql and may add arguments to args, which are bound to the
        // query.
        List<String> args = new ArrayList<>();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(mTable.getName());
        appendWhere(sql, args, filter);
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy.toSql());
        }
        // A limit of 0 or less adds no LIMIT clause; Select.all passes 0 and the finders pass 1.
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                result.add(mTable.fromCursor(cursor));
            }
        } catch (SQLException e) {
            // On an SQL error the rows read so far are returned, possibly none.
            mDatabaseManager.report(e);
        }
        return result;
    }

    private static void appendWhere(StringBuilder sql, List<String> args, Filter filter) {
        if (filter != null) {
            sql.append(" WHERE ");
            filter.appendTo(sql, args);
        }
    }

    /**
     * Each call to where or orderBy replaces the earlier value; nothing runs until all or count.
     */
    public class Select {
        private Filter mFilter;
        private OrderBy mOrderBy;

        public Select where(Filter filter) {
            mFilter = filter;
            return this;
        }

        public Select orderBy(OrderBy orderBy) {
            mOrderBy = orderBy;
            return this;
        }

        public List<T> all() {
            return query(mFilter, mOrderBy, 0);
        }

        /**
         * Counts with the same filter; the order is ignored, and an SQL error gives 0.
         */
        public long count() {
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(mTable.getName());
            appendWhere(sql, args, mFilter);
            try {
                return DatabaseUtils.longForQuery(db(), sql.toString(), args.toArray(new String[0]));
            } catch (SQLException e) {
                mDatabaseManager.report(e);
                return 0;
            }
        }
    }

    /**
     * run passes no where clause, so every row of the table gets the set values.
     */
    public class Update {
        private final ContentValues mValues = new ContentValues();

        public Update set(String column, String value) {
            // Setting a column twice keeps the last value.
            mValues.put(column, value);
            return this;
        }

        public void run() {
            try {
                db().update(mTable.getName(), mValues, null, null);
            } catch (SQLException e) {
                mDatabaseManager.report(e);
            }
        }
    }
}
