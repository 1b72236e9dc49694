/*
 * Appends a single-column equality condition, with the column name quoted and the value passed as
 * a bind argument.
 */
package co.selrania.android.orm.query.filter;

import java.util.List;

/**
 * Column equals the value; a null value matches NULL.
 */
public class EqualsFilter extends Filter {
    private final String mColumn;
    private final String mValue;

    public EqualsFilter(String column, String value) {
        mColumn = column;
        mValue = value;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        // In SQL, column = NULL is never true, so a null value needs IS NULL instead.
        if (mValue == null) {
            sql.append(column(mColumn)).append(" IS NULL");
        } else {
            sql.append(column(mColumn)).append(" = ?");
            args.add(mValue);
        }
    }
}
