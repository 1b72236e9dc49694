/*
 * An AppCompatSeekBar subclass with no behavior of its own. Its constructors forward to the
 * superclass for creation in code, XML inflation, and a default style attribute.
 */
package co.selrania.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar of the audio players.
 */
public class NoveSeekBar extends AppCompatSeekBar {

    public NoveSeekBar(Context context) {
        super(context);
    }

    public NoveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoveSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
