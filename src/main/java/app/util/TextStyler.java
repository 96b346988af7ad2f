/*
 * Sets a TextView's text with the first match of a substring colored by a ForegroundColorSpan.
 */
package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

public class TextStyler {

    /** 把 text 中第一次出现的 highlightPart 染成 color 后设给 textView */
    public static void highlightText(TextView textView, String text, String highlightPart, @ColorInt int color) {
        SpannableString span = new SpannableString(text);
        // indexOf gives -1 when the part is absent, and the text is then set uncolored; for "Steps
        // 120" and "120" the span covers 6 to 9, end exclusive.
        int start = text.indexOf(highlightPart);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + highlightPart.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }
}
