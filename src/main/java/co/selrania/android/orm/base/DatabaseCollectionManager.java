package co.selrania.android.orm.base;

import android.content.Context;

/**
 * Process-wide entry point that builds database managers.
 */
public class DatabaseCollectionManager {
    private static DatabaseCollectionManager sInstance;

    private DatabaseCollectionManager() {
    }

    public static synchronized DatabaseCollectionManager getInstance() {
        if (sInstance == null) {
            sInstance = new DatabaseCollectionManager();
        }
        return sInstance;
    }

    /**
     * A new manager on the app's database file of this name; callers keep the one they built.
     */
    public BaseDatabaseManager buildDatabaseManager(Context context, String name) {
        return new BaseDatabaseManager(context.getApplicationContext(), name);
    }
}
