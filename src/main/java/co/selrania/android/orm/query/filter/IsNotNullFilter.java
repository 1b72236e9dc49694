/*
 * Appends a condition that the quoted column is not NULL; it adds no bind arguments.
 */
package co.selrania.android.orm.query.filter;

import java.util.List;

public class IsNotNullFilter extends Filter {
    private final String mColumn;

    public IsNotNullFilter(String column) {
        mColumn = column;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        sql.append(column(mColumn)).append(" IS NOT NULL");
    }
}
