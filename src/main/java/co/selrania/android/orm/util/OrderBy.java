package co.selrania.android.orm.util;

/**
 * Sort order of a select: one column, ascending or descending.
 */
public class OrderBy {
    private final String mColumn;
    private final Order mOrder;

    private OrderBy(String column, Order order) {
        mColumn = column;
        mOrder = order;
    }

    public static OrderBy create(String column, Order order) {
        return new OrderBy(column, order);
    }

    public String toSql() {
        return "\"" + mColumn + "\" " + mOrder.name();
    }
}
