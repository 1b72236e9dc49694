/*
 * Joins exactly two conditions with OR inside one pair of parentheses, through JunctionSql, and
 * each condition appends its own SQL and bind arguments in turn.
 */
package co.selrania.android.orm.query.filter;

import java.util.Arrays;
import java.util.List;

/**
 * At least one of the two filters holds.
 */
public class OrFilter extends Filter {
    private final List<Filter> mFilters;

    public OrFilter(Filter first, Filter second) {
        mFilters = Arrays.asList(first, second);
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        JunctionSql.append(sql, args, mFilters, " OR ");
    }
}
