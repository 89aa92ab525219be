package at.wien.live

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.network.BackendSettings
import app.wien.core.R
import at.wien.live.ui.MainActivity
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.BackendStandIn
import java.time.Duration

/** The app as the host starts it (App and MainActivity from the manifest) against the backends' stand-in. */
object InApp {
    /**
     * Set by up; reading it before up throws, because it is lateinit.
     */
    lateinit var backend: BackendStandIn

    /** For @BeforeClass: the stand-in on loopback and the app's settings pointed at it. */
    fun up() {
        host.AndroidKeyStore.install()
        backend = BackendStandIn.start()
        System.setProperty(BackendSettings.ORIGIN_PROPERTY, backend.origin())
    }

    fun down() {
        backend.close()
        System.clearProperty(BackendSettings.ORIGIN_PROPERTY)
    }

    /**
     * Asserted non-null; the runner creates the application before each test.
     */
    val app get() = RuntimeEnvironment.getApplication()!!

    fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * Setting the package keeps the link from resolving to any other app.
     */
    fun deepLink(uri: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)

    /** The device has a fix here (location permission granted, GPS on). */
    fun locatedAt(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // A current time and a small accuracy give a fresh, precise fix to any code that
            // checks either.
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis(); accuracy = 10f
        })
    }

    /** MainActivity as Android starts it, after the content providers of the libraries' manifests. */
    fun launch(intent: Intent = launcher()): ActivityController<MainActivity> {
        // Registered before the activity is built, so views that load images find Picasso
        // initialised.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "at.wien.live.com.squareup.picasso")
        // setup runs create, start, postCreate, resume and visible, so the first screen exists
        // when this returns.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    fun start(intent: Intent = launcher()): MainActivity = launch(intent).get()

    /** Runs the main looper until done() holds (or 15 s pass); returns done(). */
    fun turnUntil(done: () -> Boolean): Boolean {
        // The deadline is 15 s of wall time. The loop also sleeps, so work on other threads gets
        // real time to finish.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // delays and debounces run on the looper's clock
            Thread.sleep(20)
        }
        // done is checked once more, so a condition that became true during the last pass still
        // counts.
        return done()
    }

    /** About half a second of the main looper: stored values reach the screen's observers. */
    fun settle() {
        var turns = 0
        // The condition turns true on its 26th call, so the loop runs 25 times: 25 × 20 ms, about
        // 500 ms of looper time.
        turnUntil { ++turns > 25 }
    }

    /** The screen the navigation shows. */
    fun MainActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** The destination on screen once it is of type T and has its view. */
    @JvmName("screenOfType")
    inline fun <reified T : Fragment> screen(activity: MainActivity): T {
        // Waits until navigation shows a T with its view; the cast below throws if 15 s pass
        // first.
        turnUntil { (activity.screen() as? T)?.view != null }
        return activity.screen() as T
    }

    /** The text views under root showing text. */
    fun textViews(root: View, text: String): List<TextView> = when {
        // Matches the whole text exactly and includes hidden views, unlike texts.
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { textViews(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The texts a person sees in this view, in order. */
    fun View.texts(): List<String> = when {
        // Hidden views and everything under them are left out, and blank texts are dropped.
        !isShown -> emptyList()
        this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Taps the view that shows [text] (its words, or an image's description) on screen, as a finger would: its nearest clickable ancestor. */
    fun View.tap(text: String) {
        // Takes the first shown view with a non-zero size whose text or content description equals
        // text exactly. It fails with a message when there is none.
        var view: View? = checkNotNull(find { it.isShown && it.width > 0 && it.height > 0 && text in listOf((it as? TextView)?.text?.toString(), it.contentDescription?.toString()) }) { "nothing shows $text" }
        // Climbs to the nearest ancestor with a click listener, as a touch would reach it; the !!
        // below throws if none has one.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /**
     * Depth-first and pre-order: a parent is tested before its children, and the first match in
     * child order wins.
     */
    fun View.find(match: (View) -> Boolean): View? = if (match(this)) this
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(match) } }
}
