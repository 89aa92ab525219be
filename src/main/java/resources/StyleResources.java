package resources;

import app.wien.core.R;

/** R.style ids under the names the code uses. */
public final class StyleResources {
    private StyleResources() {
    }

    public static final int quick_replies_title = R.style.quick_replies_title;
}
