package at.wien.live.ui.components.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.home.PanelState
import app.network.BackendSettings
import app.ui.binding.DetailScreenBinding
import app.ui.navigateToDeepLink
import app.wien.core.R
import app.wien.core.StringResources
import at.wien.live.data.api.model.People
import at.wien.live.data.api.model.prediction.PoiPrediction
import at.wien.live.data.api.model.prediction.Prediction
import at.wien.live.data.api.model.prediction.SuggestionIntentPrediction
import at.wien.live.data.api.model.prediction.WienBotIntentPrediction
import at.wien.live.data.api.model.prediction.WordPrediction
import at.wien.live.ui.MainActivity
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import standin.BackendStandIn

/** The home screen as the program joins it: MainActivity from the launcher or a deep link, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyViennaFragmentTest {
    companion object {
        private lateinit var backend: BackendStandIn

        @JvmStatic
        @BeforeClass
        fun backend() {
            host.AndroidKeyStore.install()
            backend = BackendStandIn.start()
            System.setProperty(BackendSettings.ORIGIN_PROPERTY, backend.origin())
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            backend.close()
            System.clearProperty(BackendSettings.ORIGIN_PROPERTY)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    private fun turnUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) {
                "timed out waiting for $what; ${screen()} shows " + screen()?.view?.let { v -> views(v).filterIsInstance<TextView>().map { it.text }.toList() }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    private fun start(uri: String? = null): MyViennaFragment {
        val intent = uri?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) } ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        turnUntil("home") { (screen() as? MyViennaFragment)?.view != null && (uri == null || screen()!!.arguments?.getString("id") != null) }
        return screen() as MyViennaFragment
    }

    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    private fun nodes(f: Fragment): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return views(f.requireView()).filterIsInstance<ViewRootForTest>().toList().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The rows of the search list, as the adapter binds them. */
    private fun predictions(f: MyViennaFragment): List<Prediction> {
        val list = f.getSearchResultContainer().list
        val adapter = list.adapter as PredictionAdapter
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.item!!
        }
    }

    private fun tap(f: MyViennaFragment, predicate: (Prediction) -> Boolean) {
        val list = f.getSearchResultContainer().list
        val adapter = list.adapter as PredictionAdapter
        val i = predictions(f).indexOfFirst(predicate)
        adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView.performClick()
    }

    @Test
    fun typingShowsPredictionsOfEachKindAndTappingOneOpensIt() {
        val f = start()
        val search = f.getSearchResultContainer().searchView
        search.setQuery("Steph", false)
        val kinds = listOf(WordPrediction::class, People::class, PoiPrediction::class, SuggestionIntentPrediction::class)
        turnUntil("each kind") { predictions(f).map { it::class }.containsAll(kinds) }
        assertTrue(predictions(f).any { (it as? People)?.name == "Stephanie Wagner" })

        search.setQuery("Abfahrt Karlsplatz", false)
        turnUntil("an intent prediction") { predictions(f).any { it is WienBotIntentPrediction } }
        shadowOf(app).checkActivities(true)
        tap(f) { it is WienBotIntentPrediction }
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.startsWith("wienapp://app/wann?query="))

        search.setQuery("", false)
        turnUntil("no predictions") { predictions(f).none { it is WordPrediction || it is People || it is PoiPrediction } }
    }

    @Test
    fun aRecognizedPhraseRunsTheSameSearch() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val f = start()
        val header = nodes(f).last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Suche" } }
        generateSequence(header) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        turnUntil("the search sheet") { f.homeViewModel.sheetState().value == PanelState.EXPANDED }
        f.getSearchResultContainer().imageTop.performClick()
        turnUntil("a recognizer") { ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null }
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        shadowOf(recognizer).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("steph"))
        })
        turnUntil("the spoken query") { f.getSearchResultContainer().searchView.query.toString() == "steph" }
        turnUntil("its predictions") { predictions(f).any { (it as? WordPrediction)?.word == "Stephansplatz" } }
    }

    @Test
    fun markdownLinkShowsItsTextAndAnEmptyOneTheAlert() {
        start()
        host.navController.navigateToDeepLink(Uri.parse("wienapp://app/markdown?markdown=**Hallo**%20Wien&title=Titel&subtitle=Unter"))
        turnUntil("markdown") { screen() is MarkdownFragment && screen()!!.view != null }
        val b = DetailScreenBinding.bind(screen()!!.requireView())
        assertEquals("Hallo Wien", b.subtitleView.text.toString())
        assertEquals("Titel", b.priceView.text.toString())

        host.navController.navigateToDeepLink(Uri.parse("wienapp://app/markdown?markdown=&title=Leer"))
        val title = app.getString(StringResources.emptyMarkdownTitle)
        turnUntil("the alert") { views(activity.window.decorView).any { (it as? TextView)?.text?.toString() == title } }
    }
}
