package res;

import app.wien.core.R;

/** R.drawable ids under the names the code uses. */
public final class ImageResources {
    private ImageResources() {
    }

    public static final int mapPin = R.drawable.map_pin;
    public static final int placeholder = R.drawable.placeholder;
}
