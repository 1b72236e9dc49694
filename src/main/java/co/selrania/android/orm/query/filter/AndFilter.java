package co.selrania.android.orm.query.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All of the given filters hold; more can be added with {@link #and(Filter)}.
 */
public class AndFilter extends Filter {
    private final List<Filter> mFilters;

    public AndFilter(Filter... filters) {
        mFilters = new ArrayList<>(Arrays.asList(filters));
    }

    public AndFilter and(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    @Override
    public void appendTo(StringBuilder sql, List<String> args) {
        JunctionSql.append(sql, args, mFilters, " AND ");
    }
}
