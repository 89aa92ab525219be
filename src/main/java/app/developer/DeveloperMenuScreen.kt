/*
 * Shows a developer screen with two tabs, filled from a view model's state. DeveloperMenuScreen
 * collects the view model's uiState flow, calls init once with a localized string, and hands each
 * new DeveloperUiState to DeveloperMenuContentUi. That content function holds no state of its own,
 * so it can be driven by any DeveloperUiState. It builds a scaffold with a back-arrow top bar and
 * passes two TabData entries to Tabs: one prints device details, token and URL as selectable text,
 * the other holds a switch that keeps only local state.
 */
package app.developer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.wien.core.R
import app.developer.state.DeveloperDeviceInfo
import app.developer.state.DeveloperUiState
import kotlinx.collections.immutable.persistentListOf

// Sample debug info with fixed device values.
private val debugInfo = DeveloperDeviceInfo("1.2.3", 34, "com.example.app.preview", "xxx", 29, "Motorola", "X1")

@Composable
fun DeveloperMenuScreen(
    viewModel: DeveloperMenuViewModel,
    onNavigateBack: () -> Unit
) {
    // collectAsState makes this composable recompose whenever the flow emits, and the delegate
    // reads the latest value.
    val uiState by viewModel.uiState.collectAsState()
    // The string is resolved here because stringResource is composable and can't be called inside
    // the coroutine block of LaunchedEffect.
    val initText = stringResource(R.string.developer_menu_init)
    // The constant key makes init run once when the screen enters composition, not on each
    // recomposition, and again only if it leaves and re-enters composition.
    LaunchedEffect(true) {
        viewModel.init(initText)
    }
    DeveloperMenuContentUi(uiState, onNavigateBack)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeveloperMenuContentUi(
    uiState: DeveloperUiState,
    onNavigateBack: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text("Developer Menu") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
        ) {
            // colorResource is composable, so it is read in this scope and passed to Tabs as a
            // plain value.
            val tabColor = colorResource(R.color.debug_tab_color)
            // The tab list is rebuilt on each recomposition, so the lambdas always capture the
            // uiState of the current call.
            Tabs(
                persistentListOf(
                    TabData("Debug Info") {
                        TabDebugInfoContent(
                            uiState.message,
                            uiState.deviceInfo,
                            uiState.firebaseToken,
                            uiState.baseUrl
                        )
                    },
                    TabData(stringResource(R.string.debug_settings_tab_title)) {
                        TabDebugSettingsContent()
                    }
                ),
                backgroundColor = tabColor
            )
        }
    }
}

@Composable
private fun TabDebugInfoContent(
    message: String?,
    debugInfo: DeveloperDeviceInfo?,
    firebaseToken: String?,
    newsUrl: String?
) {
    // Padding comes after verticalScroll, so it sits inside the scrolling area and scrolls with
    // the text.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background)
            .padding(dimensionResource(R.dimen.debug_content_padding))
    ) {
        Text(
            text = "Systeminformationen",
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.debug_content_padding)),
            style = MaterialTheme.typography.headlineSmall
        )
        // When deviceInfo is null the whole block is skipped, including the token and URL lines,
        // even if those values are present.
        if (debugInfo != null) {
            SelectionContainer {
                // trimIndent strips the shared leading indentation of the raw string. Null values
                // fall back to placeholders, e.g. a null firebaseToken prints "Firebase Token:
                // Kein Token vorhanden".
                Text(
                    text = """
                    App Version: ${debugInfo.appVersionName} [${debugInfo.appVersionCode}]
                    App Id: ${debugInfo.applicationId}
                    Android Version: ${debugInfo.osVersion} [${debugInfo.osApiLevel}]
                    Marke: ${debugInfo.manufacturer}
                    Modell: ${debugInfo.model}
                    Firebase Token: ${firebaseToken ?: "Kein Token vorhanden"}
                    News URL: ${newsUrl ?: stringResource(R.string.debug_news_url_missing)}
                    """.trimIndent()
                )
            }
        }
        // A fixed 16dp gap, independent of the padding dimension resource.
        Spacer(modifier = Modifier.height(16.dp))
        // isNullOrEmpty hides the line for both null and an empty message.
        if (!message.isNullOrEmpty()) {
            Text(text = stringResource(R.string.debug_message_label) + ": " + message)
        }
    }
}

@Composable
private fun TabDebugSettingsContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.background)
            .padding(dimensionResource(R.dimen.debug_content_padding))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // remember without saving means the switch resets to off whenever this tab leaves
            // composition or the activity is recreated, and the value never reaches the view
            // model.
            val checked = remember { mutableStateOf(false) }
            // weight(1f) gives the label all leftover width, pushing the switch to the row's end.
            Text(
                text = "Eine Einstellung",
                modifier = Modifier.weight(1f)
            )
            Switch(
                checked = checked.value,
                onCheckedChange = { checked.value = it }
            )
        }
    }
}
