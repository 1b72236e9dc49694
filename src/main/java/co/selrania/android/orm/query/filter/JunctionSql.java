package co.selrania.android.orm.query.filter;

import java.util.List;

final class JunctionSql {
    private JunctionSql() {
    }

    /**
     * Joins the filters with the operator inside one pair of parentheses; no filters give a
     * condition that always holds.
     */
    static void append(StringBuilder sql, List<String> args, List<Filter> filters, String operator) {
        if (filters.isEmpty()) {
            sql.append("1");
            return;
        }
        sql.append("(");
        for (int i = 0; i < filters.size(); i++) {
            if (i > 0) {
                sql.append(operator);
            }
            filters.get(i).appendTo(sql, args);
        }
        sql.append(")");
    }
}
