package co.selrania.android.orm.query.filter;

import java.util.List;

/**
 * Column differs from the value; as in SQL, a NULL column differs from nothing. A null value
 * matches every non-NULL column.
 */
public class IsNotFilter extends Filter {
    private final String mColumn;
    private final String mValue;

    public IsNotFilter(String column, String value) {
        mColumn = column;
        mValue = value;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        if (mValue == null) {
            sql.append(column(mColumn)).append(" IS NOT NULL");
        } else {
            sql.append(column(mColumn)).append(" <> ?");
            args.add(mValue);
        }
    }
}
