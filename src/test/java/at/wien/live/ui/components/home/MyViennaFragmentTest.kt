/*
 * Tests the home screen's search sheet, and the markdown screen, in a MainActivity started from
 * the launcher. search() opens home, taps the Compose node "Suche" and waits for the sheet to
 * expand. rows() reads the texts of the sheet's result list, and until() fails with those rows, so
 * a mismatch shows what was actually listed. A tapped prediction is checked by the intent it
 * starts, taken from the shadow application's queue, or by the request it sends to InApp.backend.
 * Speech input runs through Robolectric's ShadowSpeechRecognizer, whose results and errors the
 * tests trigger by hand. Back presses must close speech, then the results panel, then the search.
 */
package at.wien.live.ui.components.home

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.attrs.BaseWebViewBuilder
import app.home.PanelState
import app.ui.binding.DetailScreenBinding
import app.ui.navigateToDeepLink
import app.wien.core.R
import app.wien.core.StringResources
import at.wien.live.InApp
import at.wien.live.InApp.find
import at.wien.live.InApp.screen
import at.wien.live.InApp.tap
import at.wien.live.InApp.texts
import at.wien.live.ui.MainActivity
import at.wien.live.ui.WienAwesomeWebViewActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer

/** The home screen's search from the program's start (the launcher), against the stand-in; and the markdown screen. */
@RunWith(RobolectricTestRunner::class)
class MyViennaFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    private lateinit var activity: MainActivity
    private lateinit var f: MyViennaFragment
    /**
     * Asks the fragment on every access, so it needs f to be set and its view to exist.
     */
    private val sheet get() = f.getSearchResultContainer()
    /**
     * Each read takes the next started intent off the queue, so two reads never return the same
     * intent.
     */
    private val started get() = shadowOf(InApp.app).nextStartedActivity

    private fun until(done: () -> Boolean) {
        // Fails with the current rows instead of only a timeout, which shows what the list held.
        if (!InApp.turnUntil(done)) throw AssertionError("rows: ${rows()}")
    }

    /**
     * Returns an empty list before home() has set f or after its view is gone, so building the
     * failure message never throws.
     */
    private fun rows() = if (::f.isInitialized && f.view != null) sheet.list.texts() else emptyList()

    private fun home() {
        activity = InApp.start()
        f = InApp.screen<MyViennaFragment>(activity)
    }

    /** The home screen's Compose nodes, and the last one showing [text]. */
    private fun nodes(): List<SemanticsNode> {
        // Recurses parent before children, so the list follows the tree from top to bottom.
        // Starting from the unmerged root keeps text nodes inside clickables as separate entries.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // The Compose content sits in the fragment's view, and its ViewRootForTest gives access to
        // the semantics tree.
        return all((f.requireView().find { it is ViewRootForTest } as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }
    /**
     * Takes the last match in tree order, so a later node wins over an earlier one with the same
     * text.
     */
    private fun node(text: String) = nodes().lastOrNull { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
    /**
     * Climbs from the node to the first ancestor with OnClick and runs that action; first() throws
     * if there is none.
     */
    private fun SemanticsNode.click() = generateSequence(this) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Home from the launcher, and a tap on its search bar opens the search sheet. */
    private fun search() {
        home()
        node("Suche")!!.click()
        until { f.homeViewModel.sheetState().value == PanelState.EXPANDED }
        // From here on, starting an intent that no activity resolves fails the test.
        shadowOf(InApp.app).checkActivities(true)
    }

    /**
     * Passing false sets the text without submitting it, so the sheet asks for predictions as
     * typing would.
     */
    private fun type(query: String) = sheet.searchView.setQuery(query, false)

    @Test
    fun typingShowsEachKindOfPredictionAndEachOpensItsTarget() {
        search()
        type("Steph")
        // words, a person, a place (Stephansdom again), a suggestion for the map and one for the web
        until { rows() == listOf("Stephansplatz", "Stephansdom", "Stephanie Wagner", "Stephansdom", "Karte", "Orte in Wien", "Stadtplan", "wien.gv.at") }

        // "Stephansdom" appears twice, and the last row is the place, which opens the map deep
        // link.
        sheet.list.children.last { it.texts() == listOf("Stephansdom") }.performClick()
        assertEquals("wienapp://app/map?query=Stephansdom", started.dataString)
        sheet.list.tap("Stadtplan")
        started.let {
            assertEquals(WienAwesomeWebViewActivity::class.java.name, it.component!!.className)
            // The web view receives its address in the serialized "builder" extra.
            assertEquals("https://www.wien.gv.at/stadtplan", (it.getSerializableExtra("builder") as BaseWebViewBuilder).url)
        }
        sheet.list.tap("Stephansplatz")
        // A word prediction runs a search for that word and also puts it into the search field.
        until { InApp.backend.requests.any { it.contains("query=Stephansplatz") } }
        assertEquals("Stephansplatz", sheet.searchView.query.toString())
    }

    @Test
    fun anIntentPredictionOpensItsDeparturesAndAClearedQueryShowsNone() {
        search()
        type("Abfahrt Karlsplatz")
        until { "Abfahrten: Karlsplatz" in rows() }
        sheet.list.tap("Abfahrten: Karlsplatz")
        assertEquals("wienapp://app/wann?query=Karlsplatz", started.dataString)

        sheet.root.tap("search_clear")
        // only the suggestions not kept for searching
        until { rows() == listOf("Abfahrten", "Öffis in der Nähe", "Karte", "Orte in Wien") }
        sheet.root.tap("search_collapse")
        until { f.homeViewModel.sheetState().value == PanelState.COLLAPSED }
    }

    /** The search opened and its microphone tapped, with the permission granted: the recognizer listens. */
    private fun listen() {
        shadowOf(InApp.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        search()
        sheet.root.tap("search_speech")
        // The recognizer is created only after the permission is held and the microphone is
        // tapped, so this waits for it.
        until { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
    }

    @Test
    fun aRecognizedPhraseRunsTheSameSearch() {
        listen()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("steph")) })
        until { "Stephanie Wagner" in rows() }
        // The recognized phrase is put into the search field just as typed text would be.
        assertEquals("steph", sheet.searchView.query.toString())
    }

    @Test
    fun resultsWithoutAMatchSearchForNothing() {
        listen()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .triggerOnResults(Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf()) })
        // An empty result list still leaves the sheet shown, with an empty query.
        until { sheet.root.isShown }
        assertEquals("", sheet.searchView.query.toString())
    }

    @Test
    fun aRecognizerErrorShowsTheErrorAndRetryListensAgain() {
        listen()
        val first = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        shadowOf(first).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        until { node("speechErrorNoMatch") != null }
        // the overlay's retry: the microphone beside the error
        node("speechErrorNoMatch")!!.parent!!.children.last { SemanticsActions.OnClick in it.config }.click()
        // Retry creates a new recognizer (a different instance from the first) and starts it,
        // which gives it a recognizer intent.
        until { ShadowSpeechRecognizer.getLatestSpeechRecognizer().let { it !== first && shadowOf(it).lastRecognizerIntent != null } }
        until { node(InApp.app.getString(R.string.speech_input_listening_hint)) != null }
    }

    @Test
    fun theMicrophoneExplainsWhyItAsksAndWarnsWhenRefused() {
        search()
        // With the rationale flag set, tapping the microphone shows the explanation dialog before
        // asking for the permission.
        shadowOf(InApp.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        sheet.root.tap("search_speech")
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("rationaleTitle", rationale.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's positive button leads to a request for RECORD_AUDIO alone.
        until { shadowOf(activity).lastRequestedPermission.requestedPermissions.single() == Manifest.permission.RECORD_AUDIO }
        val request = shadowOf(activity).lastRequestedPermission
        // Answers the request as denied by calling the activity's result callback directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val title = InApp.app.getString(R.string.audio_permission_title)
        until { activity.window.decorView.find { (it as? TextView)?.text?.toString() == title } != null }
        // No recognizer was ever created, because the permission was refused.
        assertEquals(null, ShadowSpeechRecognizer.getLatestSpeechRecognizer())
    }

    @Test
    fun backStopsSpeechThenCollapsesTheResultsThenTheSearch() {
        listen()
        // The first back only ends listening: the recognizer is destroyed and the sheet stays
        // shown.
        activity.onBackPressed()
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed)
        assertTrue(sheet.root.isShown)

        type("Steph")
        until { "Stadtplan" in rows() }
        sheet.list.tap("Stadtplan")
        // Tapping the map suggestion expands a second panel, tracked by panelState, on top of the
        // search sheet.
        until { f.homeViewModel.panelState().value == PanelState.EXPANDED }
        activity.onBackPressed()
        // The second back collapses only that panel; the sheet stays expanded.
        until { f.homeViewModel.panelState().value == PanelState.COLLAPSED }
        assertEquals(PanelState.EXPANDED, f.homeViewModel.sheetState().value)
        activity.onBackPressed()
        // The third back collapses the sheet and clears the query.
        until { f.homeViewModel.sheetState().value == PanelState.COLLAPSED }
        assertEquals("", sheet.searchView.query.toString())
    }

    @Test
    fun markdownLinkShowsItsTextAndAnEmptyOneTheAlert() {
        home()
        // The markdown is rendered, so the bold marks are not in the shown text. The title goes to
        // priceView.
        f.navController.navigateToDeepLink(Uri.parse("wienapp://app/markdown?markdown=**Hallo**%20Wien&title=Titel&subtitle=Unter"))
        until { activity.screen() is MarkdownFragment && activity.screen()!!.view != null }
        val b = DetailScreenBinding.bind(activity.screen()!!.requireView())
        assertEquals("Hallo Wien", b.subtitleView.text.toString())
        assertEquals("Titel", b.priceView.text.toString())

        // An empty markdown parameter shows an alert titled with emptyMarkdownTitle instead of a
        // screen with text.
        f.navController.navigateToDeepLink(Uri.parse("wienapp://app/markdown?markdown=&title=Leer"))
        val title = InApp.app.getString(StringResources.emptyMarkdownTitle)
        until { activity.window.decorView.find { (it as? TextView)?.text?.toString() == title } != null }
    }
}
