/*
 * Composable that draws a saved card inside BaseContentCard, taking the title, colours and icon
 * from the card's type. The content stacks three parts: a machine-readable code for the card
 * number, the number as bold text, and an edit button that calls onEditClicked.
 */
package cardDetails.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import at.wien.live.ui.components.cards.business.model.WienCard
import at.wien.live.ui.components.cards.business.model.WienCardCodeType
import components.LineSpacer
import theme.Colors

/**
 * The saved card, read-only: its code (QR or Code 39, by the type's code type) and number under a
 * shine, and the button that opens the edit form.
 */
@Composable
fun WienCardDetailsCard(
    card: WienCard,
    topPadding: Float? = null,
    onEditClicked: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val type = card.type
    BaseContentCard(
        titleText = type.uiName,
        backgroundColor = colorResource(type.backgroundColorId),
        topTextBackgroundColor = colorResource(type.topTextBackgroundColorId),
        iconResourceId = type.iconDrawableResourceId,
        modifier = modifier.padding(top = (topPadding ?: 0f).dp),
        overlay = { Box(Modifier.matchParentSize().shineEffect(0f)) },
    ) {
        // Both branches encode the same cardNumber; only the symbology depends on the type.
        when (type.codeType) {
            WienCardCodeType.QR_CODE -> QRCodeBox(card.cardNumber)
            WienCardCodeType.BARCODE_39 -> Barcode39Box(card.cardNumber)
        }
        LineSpacer()
        Text(
            text = card.cardNumber,
            style = MaterialTheme.typography.bodyMedium.copy(color = Colors.CardText, fontWeight = FontWeight.Bold),
        )
        TextButton(onClick = onEditClicked, content = CardDetailsEditComposables.editTextButton)
    }
}
