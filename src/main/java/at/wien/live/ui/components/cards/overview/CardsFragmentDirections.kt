package at.wien.live.ui.components.cards.overview

import android.os.Bundle
import androidx.navigation.NavDirections
import app.wien.core.R
import at.wien.live.ui.components.cards.business.model.WienCardType
import java.io.Serializable

/**
 * Navigation directions from CardsFragment, as Safe Args generates them.
 */
class CardsFragmentDirections private constructor() {
    private data class ActionCardsFragmentToCardDetailsFragment(
        val cardType: WienCardType?
    ) : NavDirections {
        override val actionId: Int = R.id.action_cardsFragment_to_cardDetailsFragment

        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("cardType", cardType as Serializable?) }
    }

    companion object {
        fun actionCardsFragmentToCardDetailsFragment(cardType: WienCardType?): NavDirections =
            ActionCardsFragmentToCardDetailsFragment(cardType)
    }
}
