package at.wien.live.ui.components.home

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.network.BackendSettings
import app.wien.core.R
import at.wien.live.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

/** Typing on the home screen lists the people and the places the stand-in finds for the text. */
@RunWith(RobolectricTestRunner::class)
class SearchPredictionsTest {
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

    private fun turnUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun typingListsPeopleAndPlaces() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.2085; longitude = 16.3721; time = System.currentTimeMillis() }
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        turnUntil { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val home = host.childFragmentManager.primaryNavigationFragment as MyViennaFragment
        val list = home.getSearchResultContainer().list
        val titles = {
            val adapter = list.adapter!!
            (0 until adapter.itemCount).map { i ->
                val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
                @Suppress("UNCHECKED_CAST")
                (adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>).bindViewHolder(holder, i)
                holder.itemView.findViewById<TextView>(R.id.two_text_title).text.toString()
            }
        }

        home.getSearchResultContainer().searchView.setQuery("Berg", false)
        turnUntil { "Anna Berger" in titles() }
        assertTrue(titles().containsAll(listOf("Anna Berger", "Clara Bergmann")))

        home.getSearchResultContainer().searchView.setQuery("Stephansdom", false)
        turnUntil { "Stephansdom" in titles() }
        assertTrue("Stephansdom" in titles())
        assertTrue("Anna Berger" !in titles())
    }
}
