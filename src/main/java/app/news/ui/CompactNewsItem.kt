/*
 * Draws a news item as a tappable pill-shaped row, with a circular cropped thumbnail followed by
 * up to two lines of bold title. Tapping anywhere in the row passes the whole NewsItem to the
 * given MediaItemClickListener. The row's children are merged into one accessibility node.
 */
package app.news.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import newsfeed.MediaItemClickListener
import app.wien.core.R
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienMediaImage
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import ui.theme.LocalCustomColorsPalette

/**
 * The opt-in is required because GlideImage is marked experimental in Glide's Compose integration.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CompactNewsItemCard(
    newsItem: NewsItem,
    onItemClickListener: MediaItemClickListener,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain. Clip precedes background and clickable, so
    // both the search-background fill and the press indication are drawn inside the rounded shape
    // of the fixed 260dp row.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .width(260.dp)
            .background(
                LocalCustomColorsPalette.current
                    .searchBackground,
            )
            .clickable { onItemClickListener.onItemClick(newsItem) }
            // merges the card's children into a single accessibility node
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only image media gives a URL, and any other media type or null media yields a null
        // model. The cast reruns only when newsItem changes.
        val imageUrl = remember(newsItem) { (newsItem.media as? WienMediaImage)?.url }
        // The padded 42dp circle paints the placeholder colour first, so that colour stays visible
        // wherever no image is drawn over it.
        GlideImage(
            model = imageUrl,
            contentDescription = newsItem.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .padding(10.dp)
                .width(42.dp)
                .height(42.dp)
                .clip(CircleShape)
                .background(
                    colorResource(R.color.media_placeholder_background),
                ),
        )
        // A null title is shown as empty text. Long titles break with automatic hyphenation and
        // end in an ellipsis after the second line.
        Text(
            newsItem.title ?: "",
            style = MaterialTheme.typography.titleMedium.copy(
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                hyphens = Hyphens.Auto,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier.padding(
                start = 4.dp,
                end = 20.dp,
            ),
        )
    }
}
