package co.selrania.android.collections.collections.observable;

import java.util.ArrayList;
import java.util.List;

/**
 * List of a screen's items, built from a copy of the given list.
 */
public class ArrayListObservable<T> extends ArrayList<T> {

    public ArrayListObservable(List<T> items) {
        super(items);
    }

    /**
     * The item at the position, as {@link #get(int)}.
     */
    public T getItem(int position) {
        return get(position);
    }
}
