package cardDetails.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.wien.core.StringResources
import app.wien.core.WindowStyleResources

/**
 * Sammelt die wiederverwendbaren Composable-Lambdas für den Karten-Details-Screen.
 */
internal object CardDetailsScreenComposables {

    /**
     * Leerer Inhalt.
     */
    private val screenEmptyContent : @Composable () -> Unit = {}

    /**
     * Rendert das Navigations-Icon mit eingefärbtem Tint.
     */
    private val screenIconContent : @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(StringResources.navigationIconDescription),
            tint = colorResource(WindowStyleResources.navigationIconTint),
        )
    }

    /**
     * Rendert ein Icon mit Beschreibung.
     */
    private val screenTrailingIconContent : @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = stringResource(StringResources.actionText),
        )
    }

    /**
     * Rendert die Beschriftung eines TextButtons.
     */
    private val screenTextButtonContent : @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.actionText),
        )
    }

    /**
     * Rendert die Beschriftung eines TextButtons.
     */
    private val screenTextButtonLabelContent : @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.secondaryActionText),
        )
    }

    /**
     * Rendert einen Text.
     */
    private val screenLabelContent : @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.screenLabelText),
        )
    }

    // Öffentliche Accessoren
    /**
     * Öffentlicher Accessor für [screenEmptyContent].
     */
    val screenEmpty: @Composable () -> Unit
        get() = screenEmptyContent

    /**
     * Öffentlicher Accessor für [screenIconContent].
     */
    val screenIcon: @Composable () -> Unit
        get() = screenIconContent

    /**
     * Öffentlicher Accessor für [screenTrailingIconContent].
     */
    val screenTrailingIcon: @Composable () -> Unit
        get() = screenTrailingIconContent

    /**
     * Öffentlicher Accessor für [screenTextButtonContent].
     */
    val screenTextButton: @Composable RowScope.() -> Unit
        get() = screenTextButtonContent

    /**
     * Öffentlicher Accessor für [screenTextButtonLabelContent].
     */
    val screenTextButtonLabel: @Composable RowScope.() -> Unit
        get() = screenTextButtonLabelContent
    /**
     * Öffentlicher Accessor für [screenLabelContent].
     */
    val screenLabel: @Composable () -> Unit
        get() = screenLabelContent
}
