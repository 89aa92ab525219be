package res;

import app.wien.core.R;

/** R ids under the names the code uses; iconTint is read as a font (MapViewGenerator's pin label). */
public final class ColorResources {
    private ColorResources() {
    }

    public static final int iconTint = R.font.icontint;
}
