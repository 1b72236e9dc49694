/*
 * Wraps the platform SpannableStringBuilder in chainable calls that append text and attach color,
 * typeface and size spans, and build copies the result into a SpannableString. Every styling call
 * goes through span, which turns an end of -1 into the current length. A whole-text style
 * therefore covers only the text appended before it, not text appended later.
 */
package co.selrania.android.ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;

/**
 * Chainable builder of styled text. Methods without a range style all text appended so far; an
 * end of -1 means the end of the text.
 */
public class SpannableStringBuilder {
    private final Context mContext;
    private final android.text.SpannableStringBuilder mText;

    public SpannableStringBuilder(Context context) {
        this(context, "");
    }

    public SpannableStringBuilder(Context context, CharSequence text) {
        mContext = context;
        mText = new android.text.SpannableStringBuilder(text);
    }

    public SpannableStringBuilder append(String text) {
        mText.append(text);
        return this;
    }

    public SpannableStringBuilder appendWithColor(int color, String text) {
        int start = mText.length();
        mText.append(text);
        // start is read before the append, so the color covers only the new text; for example,
        // appending "bc" to "a" colors the range 1 to 3.
        return span(new ForegroundColorSpan(color), start, -1);
    }

    public SpannableStringBuilder setTypeface(Typeface typeface) {
        return setTypeface(typeface, 0, -1);
    }

    public SpannableStringBuilder setTypeface(Typeface typeface, int start, int end) {
        return span(new TypefaceSpan(typeface), start, end);
    }

    public SpannableStringBuilder color(int color) {
        return span(new ForegroundColorSpan(color), 0, -1);
    }

    /**
     * @param unit a {@link TypedValue} COMPLEX_UNIT_* constant the size is given in
     */
    public SpannableStringBuilder textSize(int unit, int size, int start, int end) {
        // applyDimension converts the size to pixels for this display; for example, 16 sp at a
        // scaled density of 2 gives 32 px. AbsoluteSizeSpan takes whole pixels, hence the
        // rounding.
        float px = TypedValue.applyDimension(unit, size, mContext.getResources().getDisplayMetrics());
        return span(new AbsoluteSizeSpan(Math.round(px)), start, end);
    }

    public SpannableString build() {
        // The SpannableString gets its own copy of the text and spans, so later calls on this
        // builder leave a returned result unchanged.
        return new SpannableString(mText);
    }

    private SpannableStringBuilder span(Object span, int start, int end) {
        // EXCLUSIVE_EXCLUSIVE keeps a span from growing over text inserted at its edges.
        mText.setSpan(span, start, end == -1 ? mText.length() : end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Draws and measures its range in the given typeface.
     */
    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface mTypeface;

        TypefaceSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(mTypeface);
        }

        /**
         * The typeface is set for measuring as well as drawing, so text widths are computed in the
         * same face the glyphs are drawn in.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(mTypeface);
        }
    }
}
