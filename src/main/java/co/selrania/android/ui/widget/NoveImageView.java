/*
 * An AppCompatImageView subclass with no behavior of its own. Its three constructors pass straight
 * to the superclass, so it can be created in code or inflated from XML, with or without a default
 * style attribute.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Base image view of the app's own image widgets.
 */
public class NoveImageView extends AppCompatImageView {

    public NoveImageView(Context context) {
        super(context);
    }

    public NoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
