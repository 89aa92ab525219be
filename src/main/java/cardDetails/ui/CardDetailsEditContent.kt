/*
 * Renders the form for entering or editing a card's member number: a header card, then input
 * fields that depend on the card type, then a save button and an optional info link. The top
 * composable owns the saveable state for number, password and selected prefix, hands them to
 * stateless field composables along with change lambdas, and derives from them whether the form is
 * complete. Typed and autofilled card numbers both pass through one length-checking handler before
 * they reach state. The autofill modifier registers a field with the platform autofill tree and
 * requests or cancels filling as focus moves.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package cardDetails.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.password
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.wien.core.R
import at.wien.live.ui.components.cards.business.model.WienCard
import at.wien.live.ui.components.cards.business.model.WienCardType
import at.wien.live.ui.components.cards.business.model.getCompleteNumber
import app.carddetails.CardLoginState
import components.HeaderSpacer
import components.SectionSpacer
import common.text.AppText
import common.theme.TextTertiary
import kotlinx.collections.immutable.ImmutableList

/**
 * Edit content for card details.
 *
 * For club cards: Shows a single member number field
 * For library cards: Shows prefix + card number + password
 *
 * @param wienCard The card being edited
 * @param cardLoginProgressState Current login state
 * @param onSaveMemberNumber Callback to save member number
 * @param modifier Modifier for the card and the library number field
 */
@Composable
fun CardDetailsEditContent(
    wienCard: WienCard,
    cardLoginProgressState: CardLoginState,
    onSaveMemberNumber: (memberNumber: String, password: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val type = wienCard.type
        // rememberSaveable keeps these values across configuration changes; the number starts from
        // the card's stored value, while the password always starts empty.
        var cardNumber by rememberSaveable { mutableStateOf(wienCard.cardNumber) }
        var password by rememberSaveable { mutableStateOf("") }
        // Starts at the type's first prefix, or null when the type has no prefixes; the save
        // button later uses null to decide whether to send the bare number.
        var selectedPrefix by rememberSaveable { mutableStateOf(wienCard.type.prefixes?.get(0)) }

        // The derived state re-evaluates when cardNumber, password or selectedPrefix changes, and
        // the button recomposes only when the Boolean result flips. The password counts only for
        // types with hasPassword, and whitespace alone does not complete it.
        val isFormCompleted by remember {
            derivedStateOf {
                type.isValidNumber(cardNumber, selectedPrefix) &&
                    (!type.hasPassword || password.trim().isNotEmpty())
            }
        }

        // The caller's modifier is applied here and again to the library number field; the card's
        // body slot holds only the type's description text.
        BaseContentCard(
            titleText = type.uiName,
            backgroundColor = colorResource(type.backgroundColorId),
            topTextBackgroundColor = colorResource(type.topTextBackgroundColorId),
            iconResourceId = type.iconDrawableResourceId,
            modifier = modifier,
        ) {
            AppText(
                text = wienCard.type.addDescriptionText,
                modifier = Modifier,
                style = MaterialTheme.typography.bodySmall.copy(color = TextTertiary),
            )
        }
        HeaderSpacer()
        // Shared by every field and the save button so their edges line up.
        val horizontalPadding = 20.dp

        // Only accept the new number while the complete number stays within the limit, or when it gets shorter
        val onCardNumberChanged: (String) -> Unit = {
            val currentCompleteNumber = type.getCompleteNumber(selectedPrefix, cardNumber)
            val newCompleteNumber = type.getCompleteNumber(selectedPrefix, it)
            if (newCompleteNumber.length <= type.maxChars ||
                newCompleteNumber.length < currentCompleteNumber.length
            ) {
                // Worked case: with maxChars 10, a complete number of 12 characters (possible
                // after switching to a longer prefix) still accepts an edit that yields 11,
                // because it is shorter, but rejects one that yields 13.
                cardNumber = it
            }
        }

        // Library cards get the prefix, number and password fields, and club cards get only a
        // number field. Any other type shows no inputs, so the stored number and an empty password
        // are what the save button would send.
        when (type) {
            WienCardType.LibraryCard -> {
                LibraryMemberNumberTextField(
                    cardNumber,
                    selectedPrefix,
                    type.prefixes,
                    onCardNumberChanged,
                    { selectedPrefix = it },
                    horizontalPadding,
                    cardLoginProgressState,
                    modifier,
                )
                // Password state exists for every type but can only be edited here, so other types
                // always save an empty password.
                PasswordTextField(
                    password,
                    { password = it },
                    horizontalPadding,
                    cardLoginProgressState
                )
            }

            WienCardType.ClubCard -> {
                SimpleMemberNumberTextField(
                    cardNumber,
                    onCardNumberChanged,
                    horizontalPadding,
                    cardLoginProgressState
                )
            }

            else -> {
                // No additional fields
            }
        }
        SectionSpacer()
        // Login state gates the whole action area: LoggedIn shows the button and link, LoggedOut
        // shows a spinner instead, and any other state shows neither. The fields above are enabled
        // only in LoggedIn as well.
        if (cardLoginProgressState == CardLoginState.LoggedIn) {
            Button(
                onClick = {
                    if (selectedPrefix == null) {
                        // With no prefix the bare number is saved; otherwise the same
                        // getCompleteNumber used by the length check builds the saved value, so
                        // what is saved is what was limited.
                        onSaveMemberNumber(cardNumber, password)
                    } else {
                        onSaveMemberNumber(
                            type.getCompleteNumber(selectedPrefix, cardNumber),
                            password,
                        )
                    }
                },
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .fillMaxWidth(),
                enabled = isFormCompleted,
            ) {
                Text(text = stringResource(R.string.save))
            }

            SectionSpacer()

            // The link appears only for types that define an info URL.
            if (type.infoUrl.isNotEmpty()) {
                // Composition locals can only be read during composition, so the handler is
                // captured here and used later inside onClick.
                val uriHandler = LocalUriHandler.current
                TextButton(
                    onClick = { uriHandler.openUri(type.infoUrl) },
                ) {
                    Text(text = stringResource(R.string.card_detail_get_it_action_label))
                }
            }
        } else if (cardLoginProgressState == CardLoginState.LoggedOut) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Text field for library cards member number (includes prefix).
 */
@Composable
fun LibraryMemberNumberTextField(
    cardNumber: String,
    selectedPrefix: String?,
    prefixes: ImmutableList<String>?,
    onCardNumberChanged: (String) -> Unit,
    onPrefixChanged: (String) -> Unit,
    horizontalPadding: Dp,
    cardLoginProgressState: CardLoginState,
    modifier: Modifier = Modifier,
) {
    // Number keyboard with ImeAction.Next, which hands focus on to the password field. Autofill of
    // type Username feeds into the same length-checking handler as typing. Without prefixes the
    // leading slot is null and no dropdown is shown.
    OutlinedTextField(
        value = cardNumber,
        onValueChange = onCardNumberChanged,
        modifier = modifier
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth()
            .autofill(
                autofillTypes = listOf(AutofillType.Username),
                onFill = onCardNumberChanged,
            ),
        enabled = cardLoginProgressState == CardLoginState.LoggedIn,
        label = { Text(text = stringResource(R.string.enter_member_number)) },
        leadingIcon = prefixes?.let {
            { CardNumberPrefixDropdown(it, selectedPrefix, onPrefixChanged = onPrefixChanged) }
        },
        supportingText = { Text(text = stringResource(R.string.member_number_hint)) },
        keyboardOptions = KeyboardOptions.Default.copy(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next,
        ),
        singleLine = true,
    )
}

/**
 * Password text field with show/hide toggle.
 */
@Composable
fun PasswordTextField(
    password: String,
    onPasswordChanged: (String) -> Unit,
    horizontalPadding: Dp,
    cardLoginProgressState: CardLoginState,
    modifier: Modifier = Modifier,
) {
    // Plain remember, so visibility resets to hidden after a configuration change even though the
    // saveable password survives.
    var isPasswordVisible by remember { mutableStateOf(false) }
    // The icon shows the current state: an open eye while the text is visible.
    val image = if (isPasswordVisible) {
        Icons.Default.Visibility
    } else {
        Icons.Default.VisibilityOff
    }

    // The password semantics let accessibility services treat the content as secret.
    // ImeAction.Done closes the keyboard, since this is the last field.
    OutlinedTextField(
        value = password,
        onValueChange = onPasswordChanged,
        modifier = modifier
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth()
            .semantics { this.password() }
            .autofill(
                autofillTypes = listOf(AutofillType.Password),
                onFill = onPasswordChanged,
            ),
        enabled = cardLoginProgressState == CardLoginState.LoggedIn,
        label = { Text(text = stringResource(R.string.enter_password)) },
        trailingIcon = {
            IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                Icon(imageVector = image, stringResource(R.string.password_visibility_toggle))
            }
        },
        visualTransformation = if (isPasswordVisible) {
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done,
        ),
        singleLine = true,
    )
}

/**
 * Simple member number text field for non-library cards.
 */
@Composable
fun SimpleMemberNumberTextField(
    cardNumber: String,
    onCardNumberChanged: (String) -> Unit,
    horizontalPadding: Dp,
    cardLoginProgressState: CardLoginState,
    modifier: Modifier = Modifier,
) {
    // Same number field as the library one, but with no prefix dropdown and no autofill, and Done
    // as the last action because no field follows.
    OutlinedTextField(
        value = cardNumber,
        onValueChange = onCardNumberChanged,
        modifier = modifier
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth(),
        enabled = cardLoginProgressState == CardLoginState.LoggedIn,
        label = { Text(text = stringResource(R.string.enter_member_number)) },
        supportingText = { Text(text = stringResource(R.string.member_number_hint)) },
        keyboardOptions = KeyboardOptions.Default.copy(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        singleLine = true,
    )
}

/**
 * Dropdown selector for library card number prefix.
 */
@Composable
fun CardNumberPrefixDropdown(
    prefixes: ImmutableList<String>,
    selectedPrefix: String?,
    modifier: Modifier = Modifier,
    onPrefixChanged: (String) -> Unit,
) {
    // Open state lives only in this dropdown; the chosen prefix is owned by the caller.
    var expanded by remember { mutableStateOf(false) }
    // Recomputed on every recomposition from the caller's selectedPrefix, so the shown prefix
    // follows the parent state once onPrefixChanged has updated it.
    var selectedIndex = prefixes.indexOf(selectedPrefix)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The prefix and arrow form one clickable area that opens the menu.
        Row(
            modifier = Modifier
                .clickable { expanded = true }
                .padding(start = 16.dp, top = 2.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = prefixes[selectedIndex],
                modifier = Modifier,
                fontWeight = FontWeight.Bold,
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                "Dropdown",
                modifier = Modifier.alpha(0.9f),
            )
        }
        // Separator between the chosen prefix and the number typed into the field.
        Text(
            text = "-",
            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
        )

        // Choosing an item closes the menu and reports the prefix upward; the parent's state
        // change then recomposes the label. Dismissing the menu leaves the selection unchanged.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            prefixes.forEachIndexed { index, prefix ->
                DropdownMenuItem(
                    text = { Text(prefix) },
                    onClick = {
                        selectedIndex = index
                        expanded = false
                        onPrefixChanged(prefix)
                    },
                )
            }
        }
    }
}

/**
 * Registers the element as an autofill target of the given types and requests autofill while it is focused.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: (String) -> Unit,
): Modifier = composed {
    // Null when no autofill service is available; the focus handler below then does nothing.
    val autofill = LocalAutofill.current
    // One node for the field's whole stay in composition; it calls the latest onFill.
    val currentOnFill by rememberUpdatedState(onFill)
    // Remembered without keys, so the autofill types given on the first composition stay fixed for
    // the node's lifetime.
    val autofillNode = remember { AutofillNode(autofillTypes = autofillTypes, onFill = { currentOnFill(it) }) }
    // The node is added to the autofill tree so the service can deliver a filled value through
    // onFill; adding the same node again on recomposition keeps one entry. Both fields route onFill
    // through their own change handler, so autofilled card numbers face the same length limit as
    // typed ones.
    LocalAutofillTree.current += autofillNode

    // The bounds are kept in window coordinates so the service knows where the field sits on
    // screen. Gaining focus requests autofill for this node, and losing it cancels the pending
    // request.
    this
        .onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
        .onFocusChanged { focusState ->
            autofill?.run {
                if (focusState.isFocused) {
                    requestAutofillForNode(autofillNode)
                } else {
                    cancelAutofillForNode(autofillNode)
                }
            }
        }
}
