/*
 * A SwipeRefreshLayout subclass with no behavior of its own. Its two constructors forward to the
 * superclass for creation in code and from XML.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the greeting lists.
 */
public class NoveSwipeRefreshLayout extends SwipeRefreshLayout {

    public NoveSwipeRefreshLayout(Context context) {
        super(context);
    }

    public NoveSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
