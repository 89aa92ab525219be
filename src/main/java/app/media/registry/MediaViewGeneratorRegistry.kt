/*
 * Supplies the media view generators a news card holds, all built against the card's parent and
 * item view.
 */
package app.media.registry

import android.view.View
import android.view.ViewGroup
import app.media.view.ClubCardViewGenerator
import app.media.view.DepartureViewGenerator
import app.media.view.DisturbanceViewGenerator
import app.media.view.ImageViewGenerator
import app.media.view.MapViewGenerator
import app.media.view.MediaViewGenerator

/**
 * The media view generators a news card chooses from by the class of its media.
 */
object MediaViewGeneratorRegistry {

    /**
     * Nothing is registered per card; the generators are made by using().
     */
    fun attach(root: View, parent: ViewGroup, attached: Boolean) {
    }

    /**
     * Builds a new list on every call, with the five generators in a fixed order and each bound to
     * the same parent and item view.
     */
    fun using(parent: ViewGroup, itemView: View): List<MediaViewGenerator<*>> = listOf(
        ClubCardViewGenerator(parent, itemView),
        DepartureViewGenerator(parent, itemView),
        DisturbanceViewGenerator(parent, itemView),
        ImageViewGenerator(parent, itemView),
        MapViewGenerator(parent, itemView),
    )
}
