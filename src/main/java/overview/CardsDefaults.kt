package overview

import androidx.compose.ui.graphics.Shape
import at.wien.live.ui.components.cards.business.model.WienCardType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import shapes.AppShapes

object CardsDefaults {
    val shape: Shape = AppShapes.card

    /** The card types a user can add, in menu order. */
    val cardTypes: ImmutableList<WienCardType> = WienCardType.entries.toImmutableList()
}
