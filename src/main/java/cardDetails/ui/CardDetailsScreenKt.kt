/*
 * Renders the card details screen and its reusable pieces. CardDetailsScreen collects the view
 * model's state and turns each user action into a view model call. CardDetailsContent picks
 * between the read-only card and the edit form from the navigation state, and
 * CardDetailsUiOutputEvent shows a dialog only while the state holds a matching output event.
 * Dismissing or confirming a dialog goes back to the view model. The remaining composables are a
 * titled card frame, QR and barcode boxes that feed their measured pixel size to effects that
 * supply a bitmap, and a modifier that draws a diagonal gradient highlight.
 */
package cardDetails.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.wien.core.R
import at.wien.live.data.model.LibraryAuthStatus
import app.events.OutputEvent
import app.carddetails.CardDetailsUiState
import app.carddetails.NavigationState
import cards.details.viewmodel.CardDetailsViewModel
import colors.CardHeaderTextColor
import app.ui.BarcodeLaunchedEffect
import app.ui.MessageStatus
import app.ui.QRCodeLaunchedEffect
import app.ui.dialog.AlertDialog
import components.AlertDialogWithIcon
import components.CodeDisplayEffect
import components.rememberCallback
import components.rememberPairCallback
import app.wiencard.WienCardState
import shapes.AppShapes
import components.HeaderSpacer

/**
 * Stateless layout driven entirely by uiState, so it can be shown with any state and callbacks.
 * The card area stays empty unless the card is loaded. topPadding is only passed on to the
 * read-only card.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardDetailsContent(
    uiState: CardDetailsUiState,
    onNavigateBack: () -> Unit,
    onEditClicked: () -> Unit,
    onSaveMemberNumber: (String, String?) -> Unit,
    onDeleteMemberNumber: () -> Unit,
    modifier: Modifier = Modifier,
    topPadding: Float? = null,
) {
    // imePadding lifts the scaffold above the on-screen keyboard, which matters while the edit
    // form has focus.
    Scaffold(
        modifier = modifier.fillMaxSize().imePadding(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    // The action is only offered while the card is shown read-only
                    if (uiState.navigationState is NavigationState.Close) {
                        IconButton(onClick = onDeleteMemberNumber) {
                            Icon(Icons.Default.Delete, contentDescription = null)
                        }
                    }
                },
                windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal),
                colors = TopAppBarDefaults.topAppBarColors(),
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The scaffold padding sits inside the scrolling column, so the space under the top
            // bar scrolls with the content. The width cap of 550dp, centred by the outer column,
            // keeps the card narrow on wide screens.
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .widthIn(max = 550.dp),
            ) {
                val card = uiState.wienCard
                // For any state other than Loaded nothing is drawn below the top bar.
                if (card is WienCardState.Loaded) {
                    // Content based on NavigationState
                    when (uiState.navigationState) {
                        is NavigationState.Close -> {
                            WienCardDetailsCard(card.value, topPadding = topPadding, onEditClicked = onEditClicked)
                        }

                        is NavigationState.Idle -> {
                            // Idle and Back both show the edit form. They differ only in what the
                            // back arrow does in CardDetailsScreen.
                            CardDetailsEditContent(
                                card.value,
                                uiState.cardLoginState,
                                onSaveMemberNumber,
                            )
                        }

                        NavigationState.Back -> {
                            CardDetailsEditContent(
                                card.value,
                                uiState.cardLoginState,
                                onSaveMemberNumber,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wires CardDetailsContent and the output event dialog to the view model. showAlert is used only
 * after a confirmed card type change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardDetailsScreen(
    viewModel: CardDetailsViewModel,
    onNavigateBack: () -> Unit,
    showAlert: AlertHandler,
) {
    // Each new value of the state flow recomposes the screen.
    val uiState by viewModel.stateFlow.collectAsState()
    // The context is read here during composition because the confirm lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    CardDetailsContent(
        uiState = uiState,
        onNavigateBack = rememberCallback {
            // In Idle (the edit form), the back arrow returns to the read-only card instead of
            // leaving. Close and Back leave the screen through the caller's onNavigateBack.
            when (uiState.navigationState) {
                is NavigationState.Close -> onNavigateBack()
                is NavigationState.Idle -> viewModel.setNavState(NavigationState.Close)
                NavigationState.Back -> onNavigateBack()
            }
        },
        onEditClicked = rememberCallback { viewModel.setNavState(NavigationState.Idle) },
        onSaveMemberNumber = rememberPairCallback { memberNumber: String, password: String? ->
            viewModel.saveMemberNumber(memberNumber, password)
        },
        onDeleteMemberNumber = rememberCallback { viewModel.emitCardType() },
    )

    CardDetailsUiOutputEvent(
        uiState = uiState,
        onDismiss = rememberCallback { viewModel.clearError() },
        onConfirm = rememberCallback {
            // The view model confirms first, then the screen is left, then a success alert is
            // raised with the localized message and the SUCCESS status.
            viewModel.confirmOutputEvent()
            onNavigateBack()
            showAlert.showAlert(context.getString(R.string.card_details_confirm_success), null, MessageStatus.SUCCESS)
        },
    )
}

@Composable
private fun CardDetailsUiOutputEvent(
    uiState: CardDetailsUiState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // At most one dialog is shown, chosen by the current output event. None shows nothing, and
    // each dismiss path calls onDismiss, which clears the error in the view model.
    when (val outputEvent = uiState.outputEvent) {
        OutputEvent.None -> Unit

        is OutputEvent.CardTypeChanged -> androidx.compose.material3.AlertDialog(
            onDismissRequest = { onDismiss() },
            confirmButton = {
                TextButton(onClick = { onConfirm() }) {
                    // The confirm and cancel buttons use the platform's built-in ok and cancel
                    // strings. The dialog title names the changed card through uiName.
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { onDismiss() }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(stringResource(R.string.card_details_confirm_message, outputEvent.card.uiName))
            },
            text = { Text(stringResource(android.R.string.dialog_alert_title)) },
        )

        is OutputEvent.LibraryAuthFailed -> {
            val status = outputEvent.status
            // Several statuses share one message. Any status not listed, including ones added
            // later to the enum, falls to the generic else text.
            val baseString = when (status) {
                LibraryAuthStatus.BLOCKED_DIGITAL,
                LibraryAuthStatus.ACCOUNT_LOCKED_GENERAL,
                LibraryAuthStatus.USER_LOCKED_FEES_OVERDUE -> "Der Benutzer ist gesperrt oder gelöscht."

                LibraryAuthStatus.WRONG_LOGIN,
                LibraryAuthStatus.WRONG_PASSWORD -> "Kartennummer oder Passwort falsch. Bitte überprüfen Sie Ihre Eingabe."

                LibraryAuthStatus.CARD_EXPIRED -> "Der Ausweis ist abgelaufen."
                else -> "Der Login war nicht erfolgreich."
            }
            // The URI handler and link string are resolved during composition so the confirm
            // lambda, which runs outside composition, can use them.
            val uriHandler = LocalUriHandler.current
            val linkUrl = stringResource(R.string.auth_error_link_url)
            // Confirm only opens the link and does not call onDismiss itself. The close button is
            // the path that clears the event.
            AlertDialogWithIcon(
                onDismiss = onDismiss,
                onConfirm = { uriHandler.openUri(linkUrl) },
                title = stringResource(R.string.auth_error_title),
                message = baseString,
                confirmText = stringResource(R.string.auth_error_link_button),
                dismissText = stringResource(R.string.dialog_close),
            )
        }

        is OutputEvent.Failure -> AlertDialog(
            onDismiss = onDismiss,
            onConfirm = onDismiss,
            title = stringResource(R.string.general_error_message),
            confirmText = stringResource(R.string.dialog_close),
        )
    }
}

/**
 * Frames content in a card with a coloured header row (title plus icon) above a padded body
 * column. An optional overlay is layered on top of both.
 */
@Composable
fun BaseContentCard(
    titleText: String,
    backgroundColor: Color,
    topTextBackgroundColor: Color,
    iconResourceId: Int,
    modifier: Modifier = Modifier,
    overlay: @Composable (BoxScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = modifier.padding(20.dp),
        shape = AppShapes.card,
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
    ) {
        // The Box wraps the column so the overlay, drawn after it, sits above both the header and
        // the body.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(topTextBackgroundColor)
                        .padding(start = 24.dp, top = 30.dp, end = 24.dp, bottom = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all remaining row width, keeping the 36dp icon at
                    // the end even for long titles.
                    Text(
                        text = titleText,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = CardHeaderTextColor,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    HeaderSpacer()
                    Icon(
                        painter = painterResource(iconResourceId),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                        tint = Color.White,
                    )
                }

                Column(
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 21.dp)
                ) {
                    content()
                }
            }
            // The overlay receives this Box's scope, so it can position itself with align. When it
            // is null, nothing is drawn over the card.
            overlay?.invoke(this)
        }
    }
}

/**
 * Shows a square QR image for the member number. A white placeholder is shown until the effect
 * delivers a bitmap sized from the measured width.
 */
@Composable
fun QRCodeBox(memberNumber: String, modifier: Modifier = Modifier) {
    CodeDisplayEffect()
    // The white ColorPainter holds the image's space until onBitmapCreated replaces it with the
    // generated bitmap.
    var qrBitmap by remember { mutableStateOf<Painter>(ColorPainter(Color.White)) }
    // Measured width in pixels. It stays 0 until the image is first laid out.
    var size by remember { mutableIntStateOf(0) }
    // Keyed on memberNumber, so the payload string is rebuilt only when the number changes.
    val content = remember(memberNumber) { "https://members.example/?nr=${memberNumber}" }

    // The effect gets both the payload and the current pixel width. Its callback swaps the
    // painter, which recomposes the Image.
    QRCodeLaunchedEffect(
        content,
        size,
        onBitmapCreated = { qrBitmap = BitmapPainter(it.asImageBitmap()) },
    )

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // width(480dp) is coerced to the parent's constraints, so on a narrow parent the measured
        // width is smaller. aspectRatio(1f) keeps the image square, and FillBounds stretches the
        // bitmap to fill it.
        Image(
            painter = qrBitmap,
            contentDescription = "QR-Code $memberNumber",
            modifier = Modifier
                .width(480.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(20.dp))
                .onSizeChanged { size = it.width },
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * Shows the member number as a barcode on a rounded, translucent backdrop. The bitmap comes from
 * an effect that is given the image's measured pixel width and height.
 */
@Composable
fun Barcode39Box(memberNumber: String, modifier: Modifier = Modifier) {
    CodeDisplayEffect()
    var barcodeBitmap by remember { mutableStateOf<Painter>(ColorPainter(Color.White)) }
    // Both dimensions are in pixels and stay 0 until the image is first measured.
    var width by remember { mutableIntStateOf(0) }
    var height by remember { mutableIntStateOf(0) }

    // clip comes before background so the backdrop gets the rounded corners.
    val backgroundColor = Color(0x99FFFFFF)
    val shape = RoundedCornerShape(10.dp)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape).background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // The effect reruns its inputs with the member number and the latest measured size. Its
        // callback replaces the white placeholder.
        BarcodeLaunchedEffect(
            memberNumber,
            width,
            height,
            onBitmapCreated = { barcodeBitmap = BitmapPainter(it.asImageBitmap()) },
        )
        // Padding is applied before onSizeChanged, so the reported size is the inner area (at most
        // 480 by 100dp), not including the 16dp margin.
        Image(
            painter = barcodeBitmap,
            contentDescription = "Barcode $memberNumber",
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .width(480.dp)
                .height(100.dp)
                .onSizeChanged {
                    width = it.width
                    height = it.height
                },
            contentScale = ContentScale.FillBounds,
        )
    }
}

/**
 * Paints a diagonal linear gradient whose position follows rotation. The modifier must measure its
 * own width before the band lands in the right place.
 */
fun Modifier.shineEffect(rotation: Float): Modifier = composed {
    // composed gives each modified element its own remembered size instead of sharing one.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // On the first frame the size is zero, so width is 0 and start and end both collapse to 0
    // until layout reports the real size.
    val width = size.width.toFloat()
    // The gradient band moves diagonally with the rotation (in degrees)
    val shineOffset = -rotation / 90 * width * 2 - 0.4f * width
    // For example, width 100: at rotation 0, shineOffset is -40, giving start -10 and end 20. At
    // rotation 45, shineOffset is -140, giving -110 and -80. At rotation -45, shineOffset is 60,
    // giving 90 and 120.
    val start = 0.3f * width + shineOffset
    val end = width * 0.6f + shineOffset
    // onGloballyPositioned writes the laid-out size into state. That recomposes the modifier with
    // the real width, and it updates again whenever the element's size changes.
    this
        .background(
            Brush.linearGradient(
                colors = listOf(Color(0x00FFFFFF), Color(0x88FFFFFF), Color(0x00999999)),
                start = Offset(start, start),
                end = Offset(end, end),
            )
        )
        .onGloballyPositioned { size = it.size }
}
