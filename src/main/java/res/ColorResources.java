package res;

import app.wien.core.R;

/** R.color ids under the names the code uses. */
public final class ColorResources {
    private ColorResources() {
    }

    public static final int iconTint = R.color.iconTint;
}
