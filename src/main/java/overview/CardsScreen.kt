/*
 * Shows the user's cards, or an introduction while there are none, and lets the user pick a card
 * type to open its details. CardsScreen collects the view model's state and hands each snapshot to
 * CardsContent. When the state is UserCardsState.Loaded, CardsContent lists every card through
 * OverviewMemberCardItem; in any other state it shows IntroCard. A new card type is chosen in
 * SelectTypeDropdownMenu, opened either from IntroCard's button or from the floating action
 * button. Every path, including a tap on an existing card, ends in onNavigateToDetails with only a
 * WienCardType, so the details screen is keyed by card type alone.
 */
package overview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wien.core.R
import at.wien.live.ui.components.cards.business.model.WienCard
import at.wien.live.ui.components.cards.business.model.WienCardType
import cardstate.UserCardsState
import components.LineSpacer
import components.RowSpacer
import components.SectionSpacer
import theme.Colors
import uistate.UiState
import uistate.canAddCard
import viewmodel.CardsViewModel

/**
 * Renders one numbered step: a small grey disc holding the number, with a bold header and body
 * text stacked to its right.
 */
@Composable
fun BulletPoint(number: Int, header: String, text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        // Padding comes before background, so the grey disc is inset by 4dp and drawn on the 17dp
        // area only. A lineHeight equal to the 11sp font size keeps a one-digit number vertically
        // centred inside that small circle.
        Text(
            modifier = Modifier
                .padding(4.dp)
                .background(Color(0xFF888888), CircleShape)
                .size(17.dp),
            text = number.toString(),
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 11.sp
        )

        // weight(1f) gives the text column all the width left after the disc, so long header or
        // body text wraps instead of pushing the row wider.
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = 4.dp, top = 2.dp, bottom = 5.dp)) {
            Text(
                text = header,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
            )


            Text(
                modifier = Modifier.padding(top = 1.dp),
                text = text,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )

        }

    }
}

/**
 * Stateless body of the screen: everything comes from uiState and the two callbacks, so it can be
 * driven by any UiState without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardsContent(
    uiState: UiState,
    onNavigateBack: () -> Unit,
    onNavigateToDetails: (WienCardType) -> Unit
) {
    // The top bar takes only the horizontal system-bar insets, so it adds no top or bottom inset
    // padding of its own.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal),
                colors = TopAppBarDefaults.topAppBarColors()
            )
        },
        floatingActionButton = {
            if (uiState.state is UserCardsState.Loaded && uiState.state.canAddCard())  {
                // Shown only when the state is Loaded and canAddCard() allows it; in every other
                // state the Scaffold has no floating action button.
                OverviewFloatingActionButton(uiState.state, onNavigateToDetails)
            }
        }) { innerPadding ->

        println("innerPadding $innerPadding")
        // The whole body scrolls as one column, so a long card list or the intro card can exceed
        // the screen height.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            // innerPadding is applied inside the scrolling column, so the first item starts below
            // the top bar and the padding scrolls away with the content.
            Column(modifier = Modifier.padding(innerPadding)) {
                // A Loaded state with an empty card list draws no items here, and the intro card
                // is not shown either; IntroCard appears only for non-Loaded states.
                if (uiState.state is UserCardsState.Loaded) {
                    uiState.state.cards.forEach { card ->
                        OverviewMemberCardItem(
                            card = card,
                            onNavigateToDetails = onNavigateToDetails
                        )
                    }
                } else {
                    // The raw state is passed on so the dropdown can still leave out card types
                    // found in its items.
                    IntroCard(uiState.state, onNavigateToDetails = onNavigateToDetails)
                }
            }
        }

    }
}

/**
 * Entry point: each new value of the view model's state recomposes CardsContent with that
 * snapshot.
 */
@Composable
fun CardsScreen(
    viewModel: CardsViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToDetails: (WienCardType) -> Unit
) {
    // collectAsState is called without an initial value, which requires viewModel.state to be a
    // StateFlow; its current value is used on first composition.
    val uiState by viewModel.state.collectAsState()
    CardsContent(uiState, onNavigateBack = onNavigateBack, onNavigateToDetails = onNavigateToDetails)
}

/**
 * Introduction shown while cards are not loaded: an image, a title, three numbered steps and a
 * button that opens the card-type menu.
 */
@Composable
private fun IntroCard(userCards: UserCardsState<WienCard>, onNavigateToDetails: (WienCardType) -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.padding(20.dp),
        shape = CardsDefaults.shape,
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {

        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.cards_intro_image),
                contentDescription = "Ausweiskarte",
                modifier = Modifier
                    .height(120.dp)
                    .fillMaxWidth()
            )

            SectionSpacer()

            Text(
                text = stringResource(id = R.string.cards_intro_text_header),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )

            SectionSpacer()

            BulletPoint(number = 1, header = stringResource(id = R.string.cards_intro_text_bullet1_header), text = stringResource(id = R.string.cards_intro_text_bullet1_text))

            BulletPoint(number = 2, header = stringResource(id = R.string.cards_intro_text_bullet2_header), text = stringResource(id = R.string.cards_intro_text_bullet2_text))

            BulletPoint(number = 3, header = stringResource(id = R.string.cards_intro_text_bullet3_header), text = stringResource(id = R.string.cards_intro_text_bullet3_text))

            SectionSpacer()

            // The Box anchors the dropdown to the button, so the menu opens at the button's
            // position.
            Box {

                // Remembered per IntroCard, so the menu's open or closed state survives
                // recomposition but resets if the card leaves the composition.
                var menuVisible by remember { mutableStateOf(false) }

                Button(
                  onClick = {
                      menuVisible = true
                }) {
                    Text(text = "")
                }

                // The menu closes itself through onDismissRequest, both on outside taps and after
                // an item is chosen.
                SelectTypeDropdownMenu(
                    expanded = menuVisible,
                    userCards = userCards,
                    onNavigateToDetails = onNavigateToDetails,
                    onDismissRequest = { menuVisible = false }
                )
            }
        }
    }

}

/**
 * Floating button that opens the same card-type menu as IntroCard; its expanded flag is separate
 * from IntroCard's.
 */
@Composable
fun OverviewFloatingActionButton(userCards: UserCardsState<WienCard>, onNavigateToDetails: (WienCardType) -> Unit, modifier: Modifier = Modifier) {
    Box {
        var menuExpanded by remember { mutableStateOf(false) }

        FloatingActionButton(
            onClick = { menuExpanded = true },
            modifier = modifier,
            containerColor = MaterialTheme.colorScheme.primary
        ) {
            Icon(Icons.Default.Add, contentDescription = "")
        }

        // Passed as onDismissRequest, so an outside tap and a chosen item both reset menuExpanded.
        val onCloseMenu = {
            menuExpanded = false
        }
        SelectTypeDropdownMenu(
            expanded = menuExpanded,
            userCards = userCards,
            onNavigateToDetails = onNavigateToDetails,
            onDismissRequest = onCloseMenu
        )
    }

}

/**
 * Lists the card types from CardsDefaults.cardTypes that are not yet in userCards.items. If every
 * type is already owned, the menu opens with no items.
 */
@Composable
fun SelectTypeDropdownMenu(
    expanded: Boolean,
    userCards: UserCardsState<WienCard>,
    onNavigateToDetails: (WienCardType) -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
) {

    // defaultMinSize keeps the menu at least 150dp wide even when every type name is short.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier.defaultMinSize(minWidth = 150.dp)
    ) {
        // Items follow the order of CardsDefaults.cardTypes. For example, if cardTypes holds A, B
        // and C and items contains only a card of type B, the menu shows A and C.
        CardsDefaults.cardTypes.forEach { type ->
            // Only offer card types the user does not have yet
            if (userCards.items.none { it.type == type }) {
                // onDismissRequest runs before onNavigateToDetails, so the expanded flag is reset
                // before the caller navigates away.
                DropdownMenuItem(
                    text = {
                        Text(text = type.uiName)
                    },
                    onClick = {
                        onDismissRequest()
                        onNavigateToDetails(type)
                    })
            }
        }
    }
}

/**
 * One tappable card: its type name and card number on the left, the type's icon on the right, and
 * a background colour taken from the type.
 */
@Composable
private fun OverviewMemberCardItem(card: WienCard, onNavigateToDetails: (WienCardType) -> Unit, modifier: Modifier = Modifier) {
    // A tap opens details by card type, not by card number, so two cards of the same type would
    // lead to the same details call.
    Card(
        onClick = {
            onNavigateToDetails(card.type)
        },
        modifier = modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 5.dp),
        shape = CardsDefaults.shape,
        colors = CardDefaults.cardColors(containerColor = colorResource(id = card.type.backgroundColorId)),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Content is centred vertically, so the icon lines up with the middle of the two-line text
        // block.
        Row(
            modifier = Modifier.fillMaxSize().padding(start = 24.dp, top = 30.dp, end = 24.dp, bottom = 30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text column takes all width left after the spacer and the 53dp icon.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = card.type.uiName,
                    modifier = Modifier,
                    style = MaterialTheme.typography.headlineLarge.copy(color = Colors.CardText, fontWeight = FontWeight.Medium)
                )

                LineSpacer()

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Filled.AccountBox,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(22.dp),
                        tint = Color(0xFF666666)
                    )

                    Text(
                        text = card.cardNumber,
                        modifier = Modifier,
                        style = MaterialTheme.typography.bodyMedium.copy(color = Colors.CardText, fontWeight = FontWeight.Bold)
                    )
                }
            }

            RowSpacer()

            // Color.Unspecified turns off Icon's default tint, so the type's drawable keeps its
            // own colours.
            Icon(
                painter = painterResource(id = card.type.iconDrawableResourceId),
                contentDescription = null,
                modifier = Modifier
                    .size(53.dp),
                tint = Color.Unspecified
            )
        }
    }
}
