package at.wien.live.ui

import android.net.Uri
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.wien.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavGraphTest {
    private lateinit var activity: FragmentActivity
    private lateinit var graph: NavGraph

    @Before
    fun inflate() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.main_nav_host))
        graph = NavInflater(activity, provider).inflate(R.navigation.nav_home)
    }

    private fun deepLinkTarget(uri: String) =
        graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse(uri)).build())

    @Test
    fun startsOnHomeAndEveryTabIsADestination() {
        assertEquals(R.id.home, graph.id)
        assertEquals(R.id.myViennaFragment, graph.startDestinationId)
        assertNotNull(graph.findNode(R.id.splashFragment))
        val menu = PopupMenu(activity, TextView(activity)).menu
        activity.menuInflater.inflate(R.menu.bottom_nav, menu)
        val tabs = (0 until menu.size()).map { menu.getItem(it).itemId }
        assertEquals(listOf(R.id.myViennaFragment, R.id.newsFragment, R.id.departureTab), tabs)
        tabs.forEach { assertNotNull(graph.findNode(it)) }
    }

    @Test
    fun actionsLeadToTheirScreens() {
        val home = graph.findNode(R.id.myViennaFragment)!!
        assertEquals(R.id.searchDepartureFragment, home.getAction(R.id.action_myViennaFragment_to_searchDepartureFragment)!!.destinationId)
        assertEquals(R.id.profileFragment, home.getAction(R.id.action_myViennaFragment_to_profileFragment)!!.destinationId)
        assertEquals(R.id.cardDetailsFragment, graph.findNode(R.id.cardsFragment)!!.getAction(R.id.action_cardsFragment_to_cardDetailsFragment)!!.destinationId)
        assertEquals(R.id.markdownFragment, graph.getAction(R.id.action_to_markdown)!!.destinationId)
    }

    @Test
    fun appLinksOpenTheirScreensButMarkdownLinksDoNot() {
        val wann = deepLinkTarget("wienapp://app/wann?query=Karlsplatz")!!
        assertEquals(R.id.departureTab, wann.destination.id)
        assertEquals("Karlsplatz", wann.matchingArgs!!.getString("query"))
        val map = deepLinkTarget("wienapp://app/map?query=Prater&type=poi")!!
        assertEquals(R.id.mapFragment, map.destination.id)
        assertEquals("poi", map.matchingArgs!!.getString("type"))
        assertEquals(R.id.mapFragment, deepLinkTarget("wienapp://app/map?query=Prater")!!.destination.id)
        assertEquals(R.id.profileFragment, deepLinkTarget("wienapp://app/profile")!!.destination.id)
        assertNull(deepLinkTarget("wienapp://app/markdown?markdown=x"))
    }
}
