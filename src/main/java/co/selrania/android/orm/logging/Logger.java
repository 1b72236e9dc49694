package co.selrania.android.orm.logging;

/**
 * Receives what a database manager reports: schema changes as messages and SQL errors as
 * throwables.
 */
public interface Logger {
    void onLogMessage(String message);

    void onLogThrowable(Throwable throwable);
}
