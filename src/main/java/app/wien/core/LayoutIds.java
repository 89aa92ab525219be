package app.wien.core;

/** R.layout ids under the names the code uses. */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int cardButton = R.layout.card_button;
    public static final int card_grid = R.layout.card_grid;
    public static final int card_item = R.layout.card_item;
    public static final int card_recycler = R.layout.card_recycler;
    public static final int categoryItem = R.layout.category_item;
    public static final int coordinatorMain = R.layout.coordinator_main;
    // The club card is the material card item that MaterialCardItemBinding binds.
    public static final int clubCard = R.layout.material_card_item;
    public static final int compose = R.layout.compose;
    public static final int config_field = R.layout.config_field;
    public static final int detail_list = R.layout.detail_list;
    public static final int detail_screen = R.layout.detail_screen;
    public static final int dialog_add_event = R.layout.dialog_add_event;
    public static final int editValueDialog = R.layout.edit_value_dialog;
    public static final int header = R.layout.header;
    public static final int home_refresh = R.layout.home_refresh;
    public static final int image = R.layout.image;
    public static final int image_detail = R.layout.image_detail;
    public static final int image_overlay = R.layout.image_overlay;
    public static final int image_row = R.layout.image_row;
    public static final int linearDetail = R.layout.linear_detail;
    public static final int list_with_title = R.layout.list_with_title;
    public static final int map = R.layout.map;
    // The map screen's own layout (MapBinding); map is the feed card's.
    public static final int mapFragment = R.layout.map_fragment;
    public static final int materialCardItem = R.layout.material_card_item;
    public static final int profile_card = R.layout.profile_card;
    public static final int refresh_list = R.layout.refresh_list;
    public static final int relativeContainer = R.layout.relative_container;
    public static final int searchHistoryItem = R.layout.search_history_item;
    public static final int settings_card = R.layout.settings_card;
    public static final int two_text = R.layout.two_text;
    public static final int widget_card = R.layout.widget_card;
}
