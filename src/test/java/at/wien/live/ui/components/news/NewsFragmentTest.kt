/*
 * Opens the news tab or a news deep link and checks the feed by category, a pull refresh that
 * fetches again, a deep link that selects a category and scrolls to its item, and links into
 * WienAwesomeWebViewActivity. newsTab waits for the first screen, switches the bottom nav and
 * waits until the feed's text appears. openedWebView takes the next started intent and builds the
 * web view activity from it, so it must follow the action that started it.
 */
package at.wien.live.ui.components.news

import android.graphics.Rect
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.openUrl
import app.wien.core.AuthPreferences
import app.wien.core.R
import at.wien.live.InApp
import at.wien.live.InApp.find
import at.wien.live.InApp.screen
import at.wien.live.InApp.tap
import at.wien.live.InApp.textViews
import at.wien.live.InApp.texts
import at.wien.live.InApp.turnUntil
import at.wien.live.ui.MainActivity
import at.wien.live.ui.WienAwesomeWebViewActivity
import at.wien.live.ui.components.profile.ProfileFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The news tab from the program's start: the stand-in's feed by category, refreshing, links into the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class NewsFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    private fun newsTab(): MainActivity {
        val activity = InApp.start()
        turnUntil { activity.screen()?.view != null }
        activity.binding.bottomNav.selectedItemId = R.id.newsFragment
        // Waiting for the Club text means the feed has loaded, not just the fragment.
        turnUntil { (activity.screen() as? NewsFragment)?.view?.texts()?.contains("Club") == true }
        return activity
    }

    private fun openedWebView(): WienAwesomeWebViewActivity {
        // nextStartedActivity consumes the queued intent, so a second call sees a later one.
        val intent = shadowOf(InApp.app).nextStartedActivity
        assertEquals(WienAwesomeWebViewActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WienAwesomeWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun theFeedShowsByCategoryAndRefreshes() {
        val activity = newsTab()
        val screen = activity.screen()!!.requireView()
        assertTrue(screen.texts().containsAll(listOf("Aktuell", "Neue Bücher", "Club", "Ihre Clubkarte")))

        // A lambda, so every call counts the backend's recorded fetch requests anew.
        val feeds = { InApp.backend.requests.count { it.contains("v3/feed/fetch") } }
        val before = feeds()
        val refresh = screen.find { it is SwipeRefreshLayout } as SwipeRefreshLayout
        // mListener is SwipeRefreshLayout's private field; calling its onRefresh by reflection
        // refreshes as a swipe would, without a gesture.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // Both must hold: exactly one more fetch, and the spinner stopped.
        assertTrue(turnUntil { feeds() == before + 1 && !refresh.isRefreshing })
        assertTrue(screen.texts().contains("Ihre Clubkarte"))
    }

    @Test
    @Config(qualifiers = "w320dp-h360dp") // without the scroll the club card is below the fold
    fun aDeepLinkSelectsItsCategoryAndScrollsToItsItemWhoseLinkLeadsOn() {
        val activity = InApp.start(InApp.deepLink("wienapp://app/news?category=Club&id=c1"))
        val screen = InApp.screen<NewsFragment>(activity).requireView()
        // null while the card is not shown or is shown more than once.
        val card = { textViews(screen, "Ihre Clubkarte").singleOrNull() }
        // getGlobalVisibleRect is true only once part of the card is on screen, so this waits for
        // the scroll.
        assertTrue(turnUntil { card()?.getGlobalVisibleRect(Rect()) == true })
        var row: View = card()!!
        // Climbs from the text to the direct child of refresh_list, which is the category row
        // whose selection is checked.
        while (row.parent !== screen.findViewById<View>(R.id.refresh_list)) row = row.parent as View
        assertTrue(row.isSelected) // the Club row
        screen.tap("Ihre Clubkarte")
        // Tapping the card's link leads to ProfileFragment.
        assertTrue(turnUntil { activity.screen() is ProfileFragment })
    }

    @Test
    fun aFeedLinkOpensTheWebViewOnItsUrl() {
        newsTab().screen()!!.requireView().tap("Neue Bücher")
        assertEquals("https://localhost/n1", shadowOf(openedWebView().webView).lastLoadedUrl)
    }

    @Test
    fun aMeinWienUrlCarriesTheBearerTokenWhileTheUserHasOne() {
        // The first value of the login pair is the access token.
        val (token, _) = InApp.backend.login("code-anna")
        // Stored before the tab opens, so the URL is opened while a token is present.
        AuthPreferences(InApp.app).accessToken = token
        // openUrl returns true when it handled the URL.
        assertTrue(newsTab().screen()!!.openUrl("Profil", "https://mein.wien.gv.at/profil"))
        val web = shadowOf(openedWebView().webView)
        assertEquals("https://mein.wien.gv.at/profil", web.lastLoadedUrl)
        // The token goes in the Authorization header with the "Bearer " prefix.
        assertEquals("Bearer $token", web.lastAdditionalHttpHeaders["Authorization"])
    }
}
