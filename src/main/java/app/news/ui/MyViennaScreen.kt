/*
 * Builds the home news screen, where data flows from the view model into a stateless content
 * composable that lays out a scrolling feed. The wrapper reads news categories from LiveData and
 * the search UI state from a flow, then forwards them together with all callbacks. The content
 * places a top bar, a pull-to-refresh area and one vertical list holding a logo, a pinned search
 * header, a spacer, an optional compact row and one horizontal row per category. A selected
 * category name and news item id drive two launched effects: one scrolls the outer list to the
 * category and one scrolls that category's row to the item. Each effect reports back through the
 * same scroll-done callback.
 */
package app.news.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienMediaDeparture
import common.Option
import kotlinx.collections.immutable.ImmutableList
import newsfeed.MediaItemClickListener
import app.wien.core.R
import ui.theme.LocalCustomColorsPalette
import components.rememberCallback
import app.home.HomeViewModel
import app.home.MyViennaState

/**
 * Connects the view model to the content and stacks a speech input overlay on top when needed. A
 * Box draws later children above earlier ones, so the overlay covers the screen content rather
 * than sitting beside it.
 */
@Composable
fun MyViennaScreenUi(
    viewModel: HomeViewModel,
    onItemClickListener: MediaItemClickListener,
    onPullRefresh: () -> Unit,
    onTransitionToSearchResults: () -> Unit,
    onProfileButtonClick: () -> Unit,
    onNotificationSettingsButtonClick: () -> Unit,
    onCardsButtonClick: () -> Unit,
    onStartSpeechInput: () -> Unit,
    onPauseSpeechInput: () -> Unit,
    onCloseSpeechInput: () -> Unit,
) {
    Box {
        // The initial value is a loading resource with null data. Until the LiveData emits, the
        // content shows only the header items and no category rows, because the rows are built
        // from data through a null-safe let.
        val categoriesState by viewModel.newsCategories.observeAsState(
            Resource.loading<ImmutableList<NewsCategory>>(null)
        )
        // Collection follows the lifecycle, so state updates are not gathered while the screen is
        // below the started state.
        val searchUiState by viewModel.searchUiState.collectAsStateWithLifecycle()

        MyViennaScreenContent(
            newsCategories = categoriesState,
            uiState = searchUiState,
            onItemClickListener = onItemClickListener,
            onPullRefresh = onPullRefresh,
            onTransitionToSearchResults = onTransitionToSearchResults,
            onProfileButtonClick = onProfileButtonClick,
            onNotificationSettingsButtonClick = onNotificationSettingsButtonClick,
            onCardsButtonClick = onCardsButtonClick,
            onScrolledToInitialSelection = rememberCallback { viewModel.onScrolledToInitialSelection(null, null) },
            onStartSpeechInput = onStartSpeechInput,
            onLogoLongClick = rememberCallback { viewModel.forceSync() },
        )
        // The overlay appears only for the Started, Stopped, Error and Finished states. Any other
        // speech state removes it from composition. Stopped is compared with ==, while the other
        // three are type checks.
        val transcribeState: SpeechRecognitionState = searchUiState.speechInputState
        if (
            transcribeState is SpeechRecognitionState.Started
            ||
            transcribeState == SpeechRecognitionState.Stopped
            ||
            transcribeState is SpeechRecognitionState.Error
            ||
            transcribeState is SpeechRecognitionState.Finished
        ) {
            SpeechInputOverlay(
                speechInputState = transcribeState,
                onStartSpeechInput = onStartSpeechInput,
                onPauseSpeechInput = onPauseSpeechInput,
                onCloseSpeechInput = onCloseSpeechInput,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}


/**
 * Stateless screen body: everything it shows comes from its parameters. Its only local state is
 * the pull-refresh state, the outer list state and the measured sticky header height.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun MyViennaScreenContent(
    // Data
    newsCategories: Resource<ImmutableList<NewsCategory>>,
    uiState: MyViennaState,
    // Callbacks
    onItemClickListener: MediaItemClickListener,
    onPullRefresh: () -> Unit,
    onTransitionToSearchResults: () -> Unit,
    onProfileButtonClick: () -> Unit,
    onNotificationSettingsButtonClick: () -> Unit,
    onCardsButtonClick: () -> Unit,
    onScrolledToInitialSelection: () -> Unit,
    onStartSpeechInput: () -> Unit,
    onLogoLongClick: () -> Unit,
    // Modifier
    modifier: Modifier = Modifier,
) {
    // Pull Refresh State
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.isPullRefreshing,
        onRefresh = onPullRefresh,
    )

    // The outer list state is shared by the LazyColumn and the category scroll effect, so the
    // effect can move the list it belongs to.
    val lazyListState = rememberLazyListState()

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            MyViennaTopBar(
                onProfileClick = onProfileButtonClick,
                onNotificationSettingsClick = onNotificationSettingsButtonClick,
                onCardsClick = onCardsButtonClick,
            )
        },
    ) { paddingValues ->
        val pullRefreshModifier = Modifier
            .fillMaxSize()
            .padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding()
            )
            .pullRefresh(pullRefreshState)

        // The pull-refresh modifier wraps both the list and the indicator. The indicator is drawn
        // last and aligned to the top centre, so it sits over the list.
        Box(
            modifier = pullRefreshModifier,
        ) {
            // Items above the categories: logo, search header, spacer and the optional compact row
            val headerLines = if (uiState.compactNewsCategory is Option.Some) 4 else 3
            // Measured height of the sticky search header, -1 until it has been laid out
            var stickyHeaderHeight by remember { mutableIntStateOf(-1) }

            // The effect is only composed once the header has a measured height, so the first
            // scroll already accounts for it. Later changes to the height do not restart the
            // effect, because its keys are only the query and the resource.
            if (stickyHeaderHeight > -1) {
                ScrollToNewsCategoryLaunchedEffect(
                    resource = newsCategories,
                    query = uiState.selectedCategoryName,
                    lazyListState = lazyListState,
                    headerSize = headerLines,
                    extraScrollPixels = stickyHeaderHeight,
                    onScrolled = onScrolledToInitialSelection,
                )
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // Logo item. A long press runs onLogoLongClick, which in the wrapper triggers a
                // forced sync. The plain click handler is empty because combinedClickable requires
                // one.
                item {
                    Image(
                        painter = painterResource(R.drawable.logo),
                        contentDescription = stringResource(R.string.logo_content_description),
                        modifier = Modifier
                            .padding(top = 32.dp, bottom = 20.dp)
                            .size(200.dp)
                            .combinedClickable(
                                onLongClick = onLogoLongClick,
                                onClick = {},
                            ),
                        alignment = Alignment.Center,
                    )
                }

                // The sticky header stays pinned at the top while the list scrolls. Its laid-out
                // height in pixels is written into state on every positioning pass, and that write
                // recomposes the screen and enables the scroll effect.
                stickyHeader {
                    SearchInputStickyHeader(
                        onActiveChange = onTransitionToSearchResults,
                        onMicClick = onStartSpeechInput,
                        modifier = Modifier.onGloballyPositioned { coordinates ->
                            stickyHeaderHeight = coordinates.size.height
                        },
                    )
                }

                item {
                    Spacer(
                        modifier = Modifier.height(8.dp)
                    )
                }

                // The compact row is emitted under the same condition that sets headerLines to 4,
                // which keeps the category index offset correct.
                if (uiState.compactNewsCategory is Option.Some) {
                    item {
                        CompactNewsCategoryRow(
                            category = (uiState.compactNewsCategory as Option.Some<NewsCategory>).value,
                            onItemClickListener = onItemClickListener
                        )
                    }
                }

                // Rows are built for both SUCCESS and LOADING, but only when the resource carries
                // data. Any other status adds no rows, leaving only the header items.
                when (newsCategories.status) {
                    Resource.Status.SUCCESS, Resource.Status.LOADING -> {
                        newsCategories.data?.let { categories ->
                            items(
                                items = categories,
                                key = { category: NewsCategory -> category.categoryHash() }
                            ) { category: NewsCategory ->
                                NewsCategoryRow(
                                    category = category,
                                    selectedCategoryName = uiState.selectedCategoryName,
                                    selectedNewsItemId = uiState.selectedNewsItemId,
                                    onItemClickListener = onItemClickListener,
                                    onClick = onScrolledToInitialSelection,
                                    departure = uiState.wienMediaDeparture,
                                    departureErrorMessage = uiState.departureTableErrorMessage,
                                )
                            }
                        }
                    }

                    else -> Unit
                }

            }

            // The indicator reads the same refreshing flag as the pull-refresh state, so both show
            // the same refresh status.
            PullRefreshIndicator(
                refreshing = uiState.isPullRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }

    }

}


/**
 * Returns the first category whose name equals the query, or -1 if none matches or the list is
 * empty.
 */
private fun List<NewsCategory>.indexOfCategoryName(
    query: String,
): Int {
    return indexOfFirst { category: NewsCategory -> category.nameMatches(query) }
}

/**
 * Returns the first item whose id equals the query, or -1. An item with a null id never matches,
 * because the query is non-null.
 */
private fun List<NewsItem>.indexOfItemId(
    query: String,
): Int {
    return indexOfFirst { item: NewsItem -> item.id == query }
}

/**
 * Stable key for a category: the hash of fixedId widened to Long, or the object's own hashCode
 * when fixedId is null. It is used both as the LazyColumn key and as a restart key for the
 * item-scroll effect.
 */
private fun NewsCategory.categoryHash(): Long {
    return fixedId?.hashCode()?.toLong() ?: hashCode().toLong()
}

/**
 * Same scheme for news items, keyed on id and used for the LazyRow item keys.
 */
private fun NewsItem.itemHash(): Long {
    return id?.hashCode()?.toLong() ?: hashCode().toLong()
}

/**
 * Exact, case-sensitive equality. Both scroll effects depend on it, so the selected name must
 * match the category name character for character.
 */
private fun NewsCategory.nameMatches(
    query: String,
): Boolean {
    return name == query
}

/**
 * Centred app bar with three icon actions in the order cards, notifications, profile. Its insets
 * are limited to the top of the status bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MyViennaTopBar(
    onProfileClick: () -> Unit,
    onNotificationSettingsClick: () -> Unit,
    onCardsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The scroll behaviour and its state are remembered across recompositions of the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    CenterAlignedTopAppBar(
        title = {
            Text(text = stringResource(R.string.app_name))
        },
        modifier = modifier,
        actions = {
            IconButton(
                onClick = onCardsClick,
            ) {
                Icon(imageVector = Icons.Default.CreditCard, contentDescription = null)
            }
            IconButton(
                onClick = onNotificationSettingsClick,
            ) {
                Icon(imageVector = Icons.Default.Notifications, contentDescription = null)
            }
            IconButton(
                onClick = onProfileClick,
            ) {
                Icon(imageVector = Icons.Default.AccountCircle, contentDescription = null)
            }
        },
        windowInsets = WindowInsets.statusBars.only(WindowInsetsSides.Top),
        scrollBehavior = scrollBehavior,
    )
}

/**
 * One category section: a title marked as an accessibility heading, followed by a horizontally
 * snapping row of news cards. Each row owns its list state, so rows scroll independently of each
 * other.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun NewsCategoryRow(
    category: NewsCategory,
    selectedCategoryName: Option<String>,
    selectedNewsItemId: Option<String>,
    onItemClickListener: MediaItemClickListener,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    departure: WienMediaDeparture? = null,
    departureErrorMessage: String? = null,
) {

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {

        Text(
            text = category.name,
            modifier = Modifier
                .padding(
                    start = 21.dp,
                    top = 14.dp,
                    end = 16.dp,
                    bottom = 0.dp,
                )
                .semantics { heading() },
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            ),
        )

        // Per-row state, shared by the LazyRow and the item-scroll effect so the effect moves this
        // row only.
        val rowListState = rememberLazyListState()

        ScrollToNewsItemLaunchedEffect(
            category = category,
            selectedNewsItemId = selectedNewsItemId,
            selectedCategoryName = selectedCategoryName,
            lazyListState = rowListState,
            onScrolled = onClick
        )

        LazyRow(
            modifier = modifier.fillMaxWidth(),
            state = rowListState,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = rowListState),
        ) {
            // The card receives its position in the row along with the item, and items are keyed
            // by itemHash.
            itemsIndexed(
                items = category.items,
                key = { _, item -> item.itemHash() }
            ) { index: Int, item: NewsItem ->
                NewsItemCard(
                    index,
                    newsItem = item,
                    onItemClickListener = onItemClickListener,
                    departure = departure,
                    errorMessage = departureErrorMessage,
                )
            }
        }
    }
}

/**
 * Horizontal strip of compact cards. A 16 dp spacer comes first and another follows each card, so
 * the spacing is equal at both ends and between cards. No item keys are given, so items are
 * identified by position.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CompactNewsCategoryRow(
    category: NewsCategory,
    onItemClickListener: MediaItemClickListener,
    modifier: Modifier = Modifier
) {
    val lazyListState = rememberLazyListState()

    LazyRow(
        modifier = modifier
            .padding(
                top = 16.dp,
                bottom = 16.dp,
            )
            .fillMaxWidth(),
        state = lazyListState,
        horizontalArrangement = Arrangement.Start,
        flingBehavior = rememberSnapFlingBehavior(lazyListState = lazyListState),
    ) {
        item {
            Spacer(
                modifier = Modifier.width(16.dp)
            )
        }

        items(
            items = category.items,
        ) { item: NewsItem ->
            CompactNewsItemCard(
                newsItem = item,
                onItemClickListener = onItemClickListener
            )

            Spacer(
                modifier = Modifier.width(
                    width = 16.dp
                )
            )
        }
    }
}

/**
 * Scrolls the outer list to the selected category. It restarts whenever the query or the resource
 * changes, and it acts only on SUCCESS, so a selection waits until loading ends. Example: the
 * query matches data index 1 and a compact row is present, so headerSize is 4 and the target is
 * item 5. The offset is minus the header height, say -168 px, which leaves the category just below
 * the pinned search header. Null data gives -1 and no scroll.
 */
@Composable
private fun ScrollToNewsCategoryLaunchedEffect(
    resource: Resource<ImmutableList<NewsCategory>>,
    query: Option<String>,
    lazyListState: LazyListState,
    headerSize: Int,
    extraScrollPixels: Int,
    onScrolled: () -> Unit,
) {
    LaunchedEffect(query, resource) {
        if (resource.status == Resource.Status.SUCCESS) {

            when (query) {
                is Option.Some -> {
                    val queryIndex = resource.data?.indexOfCategoryName(
                        query = query.value
                    ) ?: -1

                    if (queryIndex > -1) {
                        // scrollToItem jumps directly to the target without animation, and
                        // suspends inside the effect's coroutine.
                        lazyListState.scrollToItem(
                            index = (queryIndex + headerSize),
                            scrollOffset = -extraScrollPixels,
                        )
                    }

                    // Called whether or not a category matched, so a name that is not found still
                    // ends the pending selection.
                    onScrolled.invoke()
                }

                Option.None -> Unit
            }
        }
    }
}


/**
 * Scrolls one category row to the selected news item. It acts only in the row whose name equals
 * the selected category. It restarts on a change of either selection or of the category key, but
 * not on a change of the item list alone. A selection with both a name and an item id can reach
 * the callback twice: once from this effect and once from the category effect.
 */
@Composable
private fun ScrollToNewsItemLaunchedEffect(
    category: NewsCategory,
    selectedNewsItemId: Option<String>,
    selectedCategoryName: Option<String>,
    lazyListState: LazyListState,
    onScrolled: () -> Unit,
) {
    LaunchedEffect(selectedCategoryName, selectedNewsItemId, category.categoryHash()) {
        // Only the row of the selected category scrolls to the selected item
        if (selectedCategoryName is Option.Some && category.nameMatches(query = selectedCategoryName.value)) {

            when (selectedNewsItemId) {
                is Option.Some -> {
                    val queryIndex = category.items.indexOfItemId(
                        query = selectedNewsItemId.value
                    )

                    // The row has no leading items, so the data index is the row index and no
                    // offset is applied.
                    if (queryIndex > -1) {
                        lazyListState.scrollToItem(
                            index = queryIndex,
                        )
                    }

                    // Called even when the item id is missing from the row. With no item id
                    // selected, this effect never calls it.
                    onScrolled.invoke()
                }

                Option.None -> Unit
            }

        }

    }

}

/**
 * Search header that acts only as an entry point to the separate search results. A tap on the
 * surrounding box, or any activation change of the bar, calls onActiveChange. The bar is always
 * passed active = false, so it never expands in place, and its content slot is empty. The query
 * text survives configuration changes through rememberSaveable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SearchInputStickyHeader(
    onActiveChange: () -> Unit,
    onMicClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    var query by rememberSaveable {
        mutableStateOf("")
    }

    var active by rememberSaveable {
        mutableStateOf(false)
    }

    // The opaque background keeps list content that scrolls under the pinned header from showing
    // through.
    Box(
        modifier = modifier
            .clickable { onActiveChange.invoke() }
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
    ) {
        SearchBar(
            query = query,
            onQueryChange = { newQuery: String ->
                query = newQuery
                println("onQueryChange")
            },
            onSearch = {
                active = false
                println("onSearch")
            },
            active = false,
            onActiveChange = { isActive: Boolean ->
                println("onActiveChange $isActive")
                if (isActive) {
                    active = false
                }
                onActiveChange.invoke()
            },
            modifier = Modifier
                .padding(
                    top = 0.dp,
                    bottom = 16.dp,
                )
                .align(Alignment.TopCenter),
            enabled = true,
            placeholder = {
                Text(text = "Suche")
            },
            leadingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            trailingIcon = {
                IconButton(
                    onClick = onMicClick,
                ) {
                    Icon(imageVector = Icons.Default.Mic, contentDescription = null)
                }
            },
            colors = SearchBarDefaults.colors(
                containerColor = LocalCustomColorsPalette.current.searchBackground,
            ),
        ) {
        }
    }
}
