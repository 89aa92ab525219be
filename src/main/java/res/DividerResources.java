package res;

import app.wien.core.R;

/** R.drawable ids under the names the code uses. */
public final class DividerResources {
    private DividerResources() {
    }

    public static final int divider = R.drawable.divider;
}
