/*
 * Builds media card views for news items and checks what the departure and image generators
 * produce. item wraps any media in the same fixed news item, so each test varies only the media.
 * The departure results are bound to the card's recycler layout so that its list and label can be
 * read.
 */
package app.media.view

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding.CardRecyclerBinding
import app.wien.core.R
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.PublicTransportStation
import at.wien.live.data.api.model.PublicTransportStationLine
import at.wien.live.data.api.model.WienLink
import at.wien.live.data.api.model.WienMedia
import at.wien.live.data.api.model.WienMediaDeparture
import at.wien.live.data.api.model.WienMediaImage
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaViewGeneratorsTest {
    /**
     * Wrapping the application in the app theme lets layouts that use theme attributes inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val parent = FrameLayout(context)

    private fun item(media: WienMedia) =
        NewsItem("Stadt Wien", "Titel", "Untertitel", WienLink("basicLink", null, "https://wien.example/a", false), media, "n1")

    @Test
    fun departureTableListsEachStationOrShowsTheStatusText() {
        val station = PublicTransportStation("Karlsplatz", 48.2, 16.37).apply {
            realtimeData = mutableListOf(PublicTransportStationLine("U1"), PublicTransportStationLine("U4"))
        }
        val table = DepartureViewGenerator(parent, parent)
            .createView(item(WienMediaDeparture(realtimeData = listOf(station))), null, null)
        val list = CardRecyclerBinding.bind(table).itemList
        // One station carrying two lines gives one row, so the adapter counts stations, not lines.
        assertEquals(1, list.adapter!!.itemCount)

        // With no realtime data and a status string given, the label shows that string verbatim,
        // is visible, and no adapter is attached.
        val status = CardRecyclerBinding.bind(
            DepartureViewGenerator(parent, parent).createView(item(WienMediaDeparture()), null, "status_outside_vienna")
        )
        assertEquals("status_outside_vienna", status.labelView.text.toString())
        assertEquals(View.VISIBLE, status.labelView.visibility)
        assertEquals(null, status.itemList.adapter)
    }

    @Test
    fun anImageWhoseUrlHasNoDotIsShown() {
        // Picasso's provider is registered first, so the image generator finds Picasso
        // initialised.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "at.wien.live.com.squareup.picasso")
        // The URL's last path segment has no dot, and the generator must still return an ImageView
        // for it.
        val view = ImageViewGenerator(parent, parent).createView(item(WienMediaImage("http://localhost/media/h3", "Bild")), null, null)
        assertTrue(view is ImageView)
    }
}
