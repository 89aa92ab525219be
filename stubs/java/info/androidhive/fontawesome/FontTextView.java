// Stand-in for info.androidhive:fontawesome's FontTextView (not served by the registry): a TextView
// that shows the glyph text it is given; the code calls only TextView members on it.
package info.androidhive.fontawesome;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Sets no Font Awesome typeface, unlike the library's view, so icon codes show in the default
 * font.
 */
public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
