package args

import android.os.Bundle
import androidx.navigation.NavArgs
import at.wien.live.ui.components.cards.business.model.WienCardType

/**
 * Arguments of CardDetailsFragment, as Safe Args generates them.
 */
data class CardDetailsArgs(
    val cardType: WienCardType? = null
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): CardDetailsArgs {
            bundle.setClassLoader(CardDetailsArgs::class.java.classLoader)
            return CardDetailsArgs(bundle.getSerializable("cardType") as WienCardType?)
        }
    }
}
