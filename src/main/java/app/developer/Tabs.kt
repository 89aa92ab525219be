/*
 * Shows a row of tabs above a horizontal pager. Both share one pager state, so the highlighted tab
 * follows swipes and clicking a tab scrolls the pager. The page count is tabs.size, and page i
 * renders tabs[i].content, so tab order and page order always match.
 */
package app.developer

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(
    tabs: ImmutableList<TabData>,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface
) {
    Column(modifier = modifier) {
        // The pager state is the only record of which tab is selected, and it starts on page 0.
        val pagerState = rememberPagerState()
        // animateScrollToPage suspends, so clicks launch it in a scope tied to this composition,
        // which is cancelled when the composable leaves.
        val coroutineScope = rememberCoroutineScope()

        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = backgroundColor
        ) {
            // The index from forEachIndexed is the pager page number, and it is the only link
            // between a tab and its page.
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // Clicking does not set a selection directly. The tab row reads
                            // pagerState.currentPage, so the highlight moves only as the pager
                            // itself moves.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = tab.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                    // The icon slot is left out entirely for tabs without an icon
                    icon = if (tab.icon != null) {
                        {
                            Icon(
                                painter = tab.icon,
                                contentDescription = ""
                            )
                        }
                    } else {
                        null
                    }
                )
            }
        }

        // The page count comes from the same list the tab row iterates, so tabs[page] stays in
        // range for every page the pager composes.
        HorizontalPager(
            count = tabs.size,
            state = pagerState,
        ) { page ->
            tabs[page].content()
        }
    }
}
