package cardDetails.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wien.core.StringResources

/**
 * Sammelt die wiederverwendbaren Composable-Lambdas (Texte) für die
 * Bearbeitungsansicht der Karten-Details.
 */
internal object CardDetailsEditComposables {

    /**
     * Rendert die Beschriftung des Buttons.
     */
    val editButtonIcon : @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.editButtonText),
        )
    }

    /**
     * Rendert den Text des TextButtons mit horizontalem Innenabstand.
     */
    val editTextButton : @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.editTextButtonText),
            modifier = Modifier.padding(horizontal = 8.dp),
        )
    }

    /**
     * Rendert einen Text.
     */
    val editIcon : @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.editLabelText),
        )
    }

    /**
     * Leerer Inhalt.
     */
    val editEmpty : @Composable () -> Unit = {}

    /**
     * Rendert einen Text.
     */
    val editLeadingIcon : @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.editLabelText),
        )
    }

    /**
     * Leerer Inhalt.
     */
    val editPlaceholder : @Composable () -> Unit = {}

    /**
     * Rendert einen Text.
     */
    val editTrailingIcon : @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.editContentText),
        )
    }
}
