/*
 * Checks the developer menu and the debug configuration screen in a MainActivity that InApp
 * starts. The first test opens the news tab so that a feed request exists, goes back home, and
 * clicks the home fragment's root view ten times to open the menu. It then compares the menu's
 * info text with the app data and that request's URL, and the first icon button leads back home.
 * The second test puts DebugConfigFragment directly over the activity content. Editing the API URL
 * in its dialog must store it in App.apiPrefs and update the shown text, and the reset must bring
 * back the string resource value.
 */
package at.wien.live.ui.components.developer

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.wien.core.R
import at.wien.live.App
import at.wien.live.ComposeScreen
import at.wien.live.InApp
import at.wien.live.InApp.tap
import at.wien.live.InApp.turnUntil
import at.wien.live.ui.components.home.MyViennaFragment
import at.wien.live.ui.components.home.debugconfig.DebugConfigFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DeveloperMenuTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    @Test
    fun tenTapsOnTheHomeContentOpenTheMenuWithTheNewsUrlInUseAndBackReturns() {
        val activity = InApp.start()
        val screen = ComposeScreen(activity)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val nav = host.navController
        // The news tab loads the feed; the menu shows the URL of that request.
        activity.binding.bottomNav.selectedItemId = R.id.newsFragment
        // The menu reports the URL of a request that was already made, so the test waits for the
        // feed request before leaving the tab.
        assertTrue(turnUntil { InApp.backend.requests.any { "/v3/feed/fetch" in it } })
        activity.binding.bottomNav.selectedItemId = R.id.myViennaFragment
        assertTrue(turnUntil { (host.childFragmentManager.primaryNavigationFragment as? MyViennaFragment)?.view != null })

        val content = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The clicks are spaced 150 ms apart on the wall clock, and screen.idle() runs after each
        // one, so every click is handled before the next.
        repeat(10) { content.performClick(); Thread.sleep(150); screen.idle() }
        assertTrue(turnUntil { "Debug Info" in screen.texts() })
        assertEquals(R.id.developerMenuFragment, nav.currentDestination!!.id)
        val info = screen.texts().single { it.startsWith("App Version") }
        // The version line carries the build's own name and code, so this check depends on the
        // build under test.
        assertTrue(info, info.startsWith("App Version: 5.0.4 [3145]\nApp Id: org.example.app\nAndroid Version: "))
        // A recorded request has the form "METHOD path …", so element 1 is the path with its
        // query.
        val request = InApp.backend.requests.first { "/v3/feed/fetch" in it }.split(" ")[1]
        // The expected URL is the backend's origin followed by that path, i.e. the address the
        // feed was actually fetched from.
        assertTrue(info, info.endsWith("\nNews URL: ${InApp.backend.origin()}$request"))
        assertTrue("debug_message_label: developer_menu_init" in screen.texts())

        screen.click(screen.iconButtons().first())
        assertEquals(R.id.myViennaFragment, nav.currentDestination!!.id)
    }

    @Test
    fun debugConfigStoresTheApiUrlAndResetsItToTheDefault() {
        val activity = InApp.start()
        val fragment = DebugConfigFragment()
        // commitNow adds the fragment synchronously, so its view exists as soon as the call
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        InApp.settle() // laid out
        val view = fragment.requireView()
        val shown = view.findViewById<TextView>(R.id.cardSubtitleText)
        val default = activity.getString(R.string.api_url)
        assertEquals(default, shown.text.toString())

        view.tap("config_edit")
        // The most recent dialog is the one that the edit tap just opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.valueInput)!!.setText("https://cms.example/api/")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the looper lets the save, and the text update it posts, complete before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://cms.example/api/", App.apiPrefs.getApiUrl())
        assertEquals("https://cms.example/api/", shown.text.toString())

        // The reset needs no dialog, and both assertions run straight after it.
        view.tap("config_save_default")
        assertEquals(default, App.apiPrefs.getApiUrl())
        assertEquals(default, shown.text.toString())
    }
}
