package co.selrania.android.orm.query.filter;

import java.util.List;

/**
 * A condition of a where clause. Values go into the bind arguments, never into the SQL text.
 */
public abstract class Filter {
    /**
     * Appends this condition to the SQL and its values, in order, to the bind arguments.
     */
    public abstract void appendTo(StringBuilder sql, List<String> args);

    static String column(String name) {
        return "\"" + name + "\"";
    }
}
