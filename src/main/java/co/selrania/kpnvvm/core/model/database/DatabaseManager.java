/*
 * Hands out lazily built ORM database managers kept in static fields: one default database and one
 * per module name. Each manager is created on first request and configured with the string-array
 * and hash-map serializers, then the same instance is returned on every later call. Only the
 * default database gets a logger, which forwards ORM output to the service provider's logging and
 * crash-logging services.
 */
package co.selrania.kpnvvm.core.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import co.selrania.android.orm.base.BaseDatabaseManager;
import co.selrania.android.orm.base.DatabaseCollectionManager;
import co.selrania.android.orm.logging.Logger;
import co.selrania.android.orm.serializer.serializers.HashMapSerializer;
import co.selrania.android.orm.serializer.serializers.StringArraySerializer;
import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.crashlogging.CrashLoggingService;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.util.HashMap;

public class DatabaseManager {
    /**
     * Stays null until the first getDefaultDB call; afterwards it holds the one shared default
     * manager.
     */
    public static BaseDatabaseManager sDefaultDB;
    /**
     * Keyed by the module name passed to getModuleDB; the map itself is created on first use.
     */
    private static HashMap<String, BaseDatabaseManager> sModuleDB;

    private DatabaseManager() {
    }

    /**
     * Only the first call uses the context; later calls return the cached manager unchanged.
     */
    public static BaseDatabaseManager getDefaultDB(Context context) {
        if (sDefaultDB == null) {
            sDefaultDB = DatabaseCollectionManager.getInstance().buildDatabaseManager(context, "nl");
            sDefaultDB.addSerializableFieldType(new StringArraySerializer());
            sDefaultDB.addSerializableFieldType(new HashMapSerializer());
            // Routes ORM log lines to the logging service under the tag "ORM", and routes
            // throwables to crash logging.
            sDefaultDB.setLogger(new Logger() {
                @Override
                public void onLogMessage(String s) {
                    ServiceProvider.get(LoggingService.class).log("ORM", s);
                }

                @Override
                public void onLogThrowable(Throwable throwable) {
                    // Constraint violations are dropped here, so duplicate-key inserts never reach
                    // crash logging.
                    if (!(throwable instanceof SQLiteConstraintException)) {
                        ServiceProvider.get(CrashLoggingService.class).logException(throwable);
                    }
                }
            });
        }
        return sDefaultDB;
    }

    /**
     * The database name is "module_" plus the module, e.g. module "x" opens "module_x"; repeat
     * calls with "x" reuse that manager.
     */
    public static BaseDatabaseManager getModuleDB(Context context, String module) {
        if (sModuleDB == null) {
            sModuleDB = new HashMap<>();
        }

        if (!sModuleDB.containsKey(module)) {
            BaseDatabaseManager databaseManager = DatabaseCollectionManager.getInstance().buildDatabaseManager(context, "module_" + module);
            databaseManager.addSerializableFieldType(new StringArraySerializer());
            databaseManager.addSerializableFieldType(new HashMapSerializer());
            sModuleDB.put(module, databaseManager);
        }

        return sModuleDB.get(module);
    }
}
