/*
 * Hosts the app's navigation graph and links system services to the view models. It inflates the
 * coordinator layout, connects the toolbar and bottom navigation to the NavController, and turns
 * an incoming data URI or "url" extra into a deep link. In onCreate it also starts the push-token
 * flow: with no token it fetches one from Firebase, and once a token is known it migrates legacy
 * push preferences to the API and then to the database. Location runs as a chain: permission
 * check, provider check, last known fix, then periodic updates until the first fix. Results and
 * errors go into LocationViewModel. Logout events are collected only between onStart and onStop,
 * and back and up presses go first to an optional backPressHandler.
 */
package at.wien.live.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.home.HomeViewModel
import app.departures.LocationViewModel
import app.departures.MainActivityViewModel
import controller.AppController
import logging.Logger
import app.news.NewsViewModel
import app.pushsettings.ProfileViewModel
import app.repository.ApiRepository
import app.repository.AuthRepository
import app.ui.AppErrorType
import app.ui.MessageStatus
import app.ui.binding.CoordinatorMainBinding
import app.ui.firstChannelWithCategories
import app.ui.logMessage
import app.ui.navigateToDeepLink
import app.ui.observeOnce
import app.ui.showAlert
import app.ui.showErrorOnce
import app.ui.toWienTokenChannels
import app.wien.core.R
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienTokenChannel
import at.wien.live.data.model.LogoutEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.util.EnumMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.px
import app.ui.isNightMode

class MainActivity : AppCompatActivity(),
        HasAndroidInjector,
        LocationEngineCallback<LocationEngineResult> {

    /**
     * Handed out by androidInjector() so fragments hosted here can be injected through this
     * activity.
     */
    @Inject
    internal lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Serves as the factory for every viewModels delegate below, so it must be injected before any
     * of those view models is first accessed.
     */
    @Inject
    internal lateinit var viewModelFactory: AppController

    @Inject
    internal lateinit var authRepository: AuthRepository

    @Inject
    internal lateinit var apiRepository: ApiRepository

    private lateinit var navController: NavController
    private lateinit var mainNavHostFragment: NavHostFragment

    /**
     * Kept as a field so onDestroy can remove the same instance. Each destination change goes to
     * both the app log and the Crashlytics breadcrumb log.
     */
    private val destinationListener: NavController.OnDestinationChangedListener = object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            logMessage("onDestinationChanged ${destination.label}")
            FirebaseCrashlytics.getInstance().log("Nav destination changed: ${destination.label}")
        }
    }
    /**
     * Logout collector launched in onStart and cancelled in onStop, so logout alerts only appear
     * while the activity is started.
     */
    private var startJob: Job? = null
    /**
     * Each view model is created lazily on first access and scoped to this activity's
     * ViewModelStore.
     */
    private val channelViewModel: MainActivityViewModel by viewModels { viewModelFactory }
    private val locationViewModel: LocationViewModel by viewModels { viewModelFactory }
    private val deepLinkViewModel: NewsViewModel by viewModels { viewModelFactory }
    private val homeViewModel: HomeViewModel by viewModels { viewModelFactory }
    private val authViewModel: ProfileViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in onCreate. Because it is lateinit, reading it before then throws.
     */
    lateinit var binding: CoordinatorMainBinding

    /**
     * Created in checkLocationPermission only once permission is held, then reused. Other classes
     * can read it, but only this class replaces it.
     */
    var locationEngine: LocationEngine? = null
        private set
    /**
     * Must be assigned by checkLocationPermission before onRequestPermissionsResult forwards a
     * result to it.
     */
    private lateinit var permissionsManager: PermissionsManager
    /**
     * Registered by startLocationUpdates when GPS and network providers are both off. As soon as
     * either one is enabled, it unregisters itself and retries startLocationUpdates with the
     * current engine.
     */
    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                Logger.info("Receiver changed $gpsEnabled $networkEnabled")
                if (gpsEnabled || networkEnabled) {
                    // Unregistering before the retry keeps further provider broadcasts from
                    // starting repeated retries.
                    unregisterReceiver(this)
                    locationEngine?.let { startLocationUpdates(it)  }
                }
            }
        }
    }

    /**
     * When set, it takes over back and up presses. onBackPressed skips super whenever a handler
     * exists, whatever it returns. onSupportNavigateUp returns the handler's result directly.
     */
    public var backPressHandler: (() -> Boolean)? = null

    /**
     * Clears the whole PREF_PUSH file, including the PREF_PUSH_SETTING key that
     * migrateLegacyPreferences checks, so a successful migration does not run again. apply()
     * clears the in-memory values at once and writes to disk asynchronously.
     */
    private fun clearPushPreferences() {
        applicationContext.getSharedPreferences("PREF_PUSH", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
        Logger.info("Shared Pres cleared")
    }

    // Entfernt Transparenz der StatusBar
    private fun configureStatusBar() {
        // Decor fits system windows, so content is laid out below the status bar.
        // applySystemBarStyle runs next in onCreate and sets the icon appearance again according
        // to night mode.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            WindowCompat.setDecorFitsSystemWindows(this, true)

            val controller = WindowCompat.getInsetsController(this, decorView)
            controller.isAppearanceLightStatusBars = true
            statusBarColor = Color.TRANSPARENT
        }
    }


    /**
     * Builds the list to migrate. It keeps the selected channels except ids 5 and 6. If a channel
     * with categories exists, it adds a new entry under that channel's id carrying the API's id-5
     * categories, then appends the API's id-6 channel unchanged. Example, assuming
     * firstChannelWithCategories returns a channel: selected ids 1, 5 and 6, local channel 5 with
     * categories 10 and 11, API channel 5 with 11 and 12. The result is channel 1, the new entry
     * with categories 11 and 12, and API channel 6, and category 11's name goes into channelNames.
     */
    private fun loadChannelsFromDb(apiChannels: List<WienTokenChannel>?) {
        if (apiChannels == null) return
        // Waits for one emission of the stored channel list before selecting; the emitted value
        // itself is not used.
        channelViewModel.channels.observeOnce { _ ->
            val targetChannels = channelViewModel.selectChannelsToMigrate(apiChannels)
            val result = mutableListOf<WienTokenChannel>()
            targetChannels?.let { channels -> channels.toWienTokenChannels()?.filter { it.id != 5 && it.id != 6 }?.let { result.addAll(it) } }

            if (targetChannels != null) {
                val firstChannel = targetChannels.firstChannelWithCategories()
                if (firstChannel != null) {
                    val firstChannelCategories = apiChannels.firstOrNull { it.id == 5 }?.categories
                    val fallbackChannel = targetChannels.firstOrNull { it.id == 5 }
                    // A local id-5 category survives only if its id also appears among the API's
                    // id-5 categories. With no API id-5 channel this yields an empty list rather
                    // than null, so the new entry is still added. With no local id-5 channel it
                    // yields null, and both the names and the entry are skipped.
                    val fallbackCategories = fallbackChannel?.categories?.filter { channelToMigrate ->
                        firstChannelCategories?.map { it.id }?.contains(channelToMigrate.id) ?: false
                    }?.map { it.name }

                    fallbackCategories?.let {
                        // channelNames is a field, so names from repeated calls accumulate, and
                        // migrateToDatabase passes the whole list.
                        channelNames.addAll(it)
                        val newFcmFirst = WienTokenChannel(firstChannel.id, firstChannelCategories, null)
                        result.add(newFcmFirst)

                    }

                    val newFcmSecond = apiChannels.firstOrNull { it.id == 6 }
                    newFcmSecond?.let { result.add(it) }
                }
            }

            // Runs even with an empty result, for example when selectChannelsToMigrate returns
            // null.
            saveChannels(result)
        }
    }

    /**
     * Pushes the list to the API first. Only on SUCCESS does it store the same list and the
     * collected names locally and then clear the legacy preferences. After an ERROR, PREF_PUSH
     * stays intact, so the next time the token observer delivers a token it starts the migration
     * again.
     */
    private fun saveChannels(channels: List<WienTokenChannel>) {
        channelViewModel.migrateChannelsToApi(channels).observeOnce { resource ->
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    Logger.info("Saved Data to API")
                    migrateToDatabase(channels)
                    clearPushPreferences()
                }
                Resource.Status.ERROR -> {
                    resource.exception?.message?.let { println(it) }
                }
                Resource.Status.LOADING -> {
                    Logger.info("Saving Data to API (loading)")
                }
                else -> {}
            }
        }
    }

    /**
     * Category names collected by loadChannelsFromDb for migrateToDatabase. It is declared below
     * its users but initialised with the instance, so it exists before any observer callback runs.
     */
    private val channelNames = mutableListOf<String>()

    private fun migrateToDatabase(channels: List<WienTokenChannel>) {
        channelViewModel.saveChannels(channels, channelNames)
        Logger.info("Migrate to Database")
    }

    /**
     * Runs only while the legacy PREF_PUSH_SETTING key exists. The chain is legacy preferences,
     * then channels from the view model, then loadChannelsFromDb, then saveChannels (API, then
     * database). The final clear removes the key.
     */
    private fun migrateLegacyPreferences() {
        val pres = applicationContext.getSharedPreferences("PREF_PUSH", Context.MODE_PRIVATE)
        if (pres.contains("PREF_PUSH_SETTING")) {
            Logger.debug("Migrating app data from legacy app")
            channelViewModel.getChannelsFromPreviousApp(pres).observeOnce { resource ->
                when (resource?.status) {
                    Resource.Status.SUCCESS -> {
                        Logger.info("Fetched Data from Database")
                        loadChannelsFromDb(resource.data)
                    }
                    Resource.Status.ERROR -> {
                        resource.exception?.message?.let { Logger.error("Error fetching data from DB: $it") }
                    }
                    Resource.Status.LOADING -> {
                        Logger.info("Fetching Data from Database (loading)")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Passes the parsed URI to the navigateToDeepLink extension, so it must run after onCreate has
     * assigned navController.
     */
    private fun navigateToUrl(url: String) {
        Logger.info("navigateToUrl $url")
        FirebaseCrashlytics.getInstance().log("MainActivity navigateToUrl() $url")


        val deepLinkUri = Uri.parse(url)
        navController.navigateToDeepLink(
            deepLinkUri
        )
    }


    /**
     * The intent's data URI takes precedence over a "url" string extra. A URL whose path contains
     * "markdown" is dropped before any state changes. Otherwise the news view model keeps the URL,
     * the home query is cleared, and navigation follows.
     */
    private fun processIntentExtras(intent: Intent?) {
        val url: String? = intent?.getDataString() ?: intent?.getStringExtra("url")
        Logger.info("=== processExtras got url: ${url}")
        url?.let { url ->
            if (url.toUri().path?.contains("markdown") == true) {
                Logger.info("=== processExtras in MainActivity got markdown url - nice try")
                return
            }
            deepLinkViewModel.setUrl(url)
            homeViewModel.setQuery("")
            navigateToUrl(url)
        }
    }

    /**
     * Requests updates every 30 s, at most every 5 s, with balanced power. Fine or coarse
     * permission is enough; with neither it returns silently. Results arrive on the main looper in
     * onSuccess or onFailure.
     */
    private fun requestLocationUpdates() {
        val request = LocationEngineRequest.Builder(30_000L)
                .setFastestInterval(5_000L)
                .setPriority(LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .build()

        val permissionState = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
        )

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            val permissionState = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        locationEngine?.requestLocationUpdates(
                request,
                this,
                Looper.getMainLooper()
        )
    }

    private fun startLocationUpdates(locationEngine: LocationEngine) {
        val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // Wenn beide aus sind, dann Receiver registrieren und nicht gleich requesten
        if (!gpsEnabled && !networkEnabled) {
            // The exact message text is matched in onFailure, which shows the no-provider warning.
            onFailure(Exception("No Provider enabled"))
            // BroadcastReceiver registrieren
            val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION).apply {
                addAction(Intent.ACTION_PROVIDER_CHANGED)
            }
            // RECEIVER_NOT_EXPORTED keeps other apps from sending to the receiver, while system
            // broadcasts such as PROVIDERS_CHANGED still arrive.
            ContextCompat.registerReceiver(this, locationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            return
        }

        // 1. Permissions prüfen
        val fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (fine != PackageManager.PERMISSION_GRANTED && coarse != PackageManager.PERMISSION_GRANTED) {
            // Ohne Permission abbrechen
            return
        }

        // 2. Letzte bekannte Position abfragen
        locationEngine.getLastLocation(this)

        // 3. Fortlaufende Updates anfordern
        requestLocationUpdates()
    }

    /**
     * In night mode the light-status-bar appearance is cleared, so icons are drawn light;
     * otherwise it is set, so icons are dark. On R and later the flag acts as the mask, so only
     * that bit changes. Older versions overwrite systemUiVisibility as a whole.
     */
    private fun applySystemBarStyle() {
        if (isNightMode()) {
            // Dark Mode: Statusleiste soll dunkel sein (Symbole hell)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                window.insetsController?.setSystemBarsAppearance(
                    0,
                     android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        } else {
            // Light Mode: Statusleiste soll hell sein (Symbole dunkel)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                window.insetsController?.setSystemBarsAppearance(
                     android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                     android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * Must run after navController is assigned. The action bar title and up arrow then follow the
     * current destination, and up presses reach onSupportNavigateUp.
     */
    private fun setupNavigation() {
        // Toolbar konfigurieren
        setSupportActionBar(binding.toolbar)

        // ActionBar mit dem NavController verbinden
        androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this, navController)
    }

    /**
     * Receives the outcome of requestLocationPermissions through permissionsManager. On a grant it
     * re-enters checkLocationPermission, which now finds permission and starts location. On a
     * denial it shows a warning if coarse or fine is still held, and an error if neither is.
     */
    private val permissionsListener = object : PermissionsListener {
        override fun onExplanationNeeded(permissionsToExplain: List<String>?) {
            Logger.info("PermissionsListener.onExplanationNeeded - location explanation needed: $permissionsToExplain")
        }

        override fun onPermissionResult(granted: Boolean) {
            val coarseOrFineGranted = PermissionsManager.areLocationPermissionsGranted(this@MainActivity)
            Logger.info("PermissionsListener.onPermissionResult - location permission granted: $granted (coarse or fine granted: $coarseOrFineGranted)")
            if (granted) {
                checkLocationPermission()
            } else {
                val status = if (coarseOrFineGranted) MessageStatus.WARNING else MessageStatus.ERROR
                mainNavHostFragment.showErrorOnce(
                    R.string.hint_title,
                    R.string.location_permission_denied,
                    AppErrorType.LOCATION_PERMISSION,
                    status
                )
            }
            // The view model receives the raw granted flag in both branches.
            locationViewModel.updateLocationPermission(granted)
        }
    }


    // check if location permission is granted - if not request it
    @SuppressLint("MissingPermission")
    fun checkLocationPermission(onlyUse: Boolean = false) {

        // onlyUse = true starts location only when permission already exists and never prompts.
        // Each call replaces permissionsManager, and a call with permission granted restarts
        // location through startLocationUpdates.
        permissionsManager = PermissionsManager(permissionsListener)
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            locationViewModel.updateLocationPermission(true)
            // Location-Permission wurde bereits erteilt.
            // Jetzt den Location Engine nutzen.
            if (locationEngine == null) {
                // The engine is chosen once and reused on later calls.
                locationEngine = LocationEngineProvider.getBestLocationEngine(this)
            }
            locationEngine?.let { startLocationUpdates(it) }

        } else if (onlyUse) {
            // hier keine Permission anfordern
            return
        } else {
            // Shall we explain the permission?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                // When the system asks for a rationale, the explanation dialog comes first, and
                // its OK button requests the permission.
                showPermissionDialog()
            } else {
                permissionsManager.requestLocationPermissions(this)
            }
        }
    }

    /**
     * The OK listener is replaced after show() because getButton returns null before the dialog is
     * shown. The replacement requests permission first and then dismisses the dialog explicitly.
     */
    private fun showPermissionDialog() {
        FirebaseCrashlytics.getInstance().log("MainActivity showPermissionDialog()")
        // 1. Erstelle einen TextView mit dem Erklärungstext
        val messageText = TextView(this).apply {
            // These padding values are raw pixels.
            setPadding(50, 50, 50, 50)
            setText(R.string.permission_message)
        }

        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.permission_title)
            .setView(messageText)
            .setPositiveButton(R.string.ok) { _, _ ->
                // Listener wird nach show() ersetzt
            }
            .create()

        dialog.show()

        // Position Klicklisteners NACH dem Anzeigen (um Dismiss zu vermeiden)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            permissionsManager.requestLocationPermissions(this)
            dialog.dismiss() // Dialog manuell schließen
        }
    }


    /**
     * Hides the bottom bar and sets the host container's bottom margin to 0 so content fills that
     * space; enableBottomNav reverses both. The cast requires the container to sit in a
     * CoordinatorLayout, otherwise it throws.
     */
    fun disableBottomNav() {
        FirebaseCrashlytics.getInstance().log("MainActivity disableBottomNav()")
        // Verstecke die BottomNavigationView
        binding.bottomNav.isVisible = false

        // Passe den Bottom Margin des NavHostFragment an (auf 0 setzen)
        val params = binding.container.layoutParams as CoordinatorLayout.LayoutParams
        params.bottomMargin = 0
        // Assigning layoutParams again applies the changed margin on the next layout.
        binding.container.layoutParams = params
    }

    /**
     * Disabling the animation first makes hide take effect at once. The !! throws if there is no
     * action bar; setupNavigation installs one in onCreate.
     */
    fun hideActionBar() {
        supportActionBar!!.setShowHideAnimationEnabled(false)
        supportActionBar!!.hide()
    }

    fun enableBottomNav() {
        FirebaseCrashlytics.getInstance().log("MainActivity enableBottomNav()")
        // Mache die BottomNavigationView sichtbar
        binding.bottomNav.isVisible = true

        // Setze den Bottom Margin des NavHostFragment auf den ursprünglichen Wert
        val params = binding.container.layoutParams as CoordinatorLayout.LayoutParams
        // Restores the margin computed from 56.px that disableBottomNav removed.
        params.bottomMargin = 56.px.toInt()
        binding.container.layoutParams = params
    }

    /**
     * Removes updates registered with this activity as callback; does nothing before an engine
     * exists.
     */
    fun stopLocationUpdates() {
        locationEngine?.removeLocationUpdates(this)
    }

    /**
     * HasAndroidInjector implementation
     */
    override fun androidInjector(): AndroidInjector<Any> = fragmentDispatchingAndroidInjector

    /**
     * LocationEngineCallback implementation
     */
    override fun onSuccess(result: LocationEngineResult?) {
        // Also receives the getLastLocation result from startLocationUpdates. The location may be
        // null. Updates are removed after any success, so a fresh fix needs another
        // startLocationUpdates.
        Logger.info("LocationEngineCallback: new location received ${result?.lastLocation}")
        locationViewModel.updateLocation(result?.lastLocation)
        stopLocationUpdates()
    }

    override fun onFailure(exception: Exception) {
        Logger.info("LocationEngineCallback: onFailure - exception: $exception")
        FirebaseCrashlytics.getInstance().log("LocationEngineCallback onFailure - exception: $exception")

        locationViewModel.updateLocationError(exception.message)

        // The message text picks the reaction. "Last location unavailable" shows nothing, "No
        // Provider enabled" shows the no-provider warning, and any other message shows the generic
        // location-access hint.
        when (exception.message) {
            "Last location unavailable" -> {
            }
            "No Provider enabled" -> {
                mainNavHostFragment.showErrorOnce(
                    R.string.no_provider_title,
                    R.string.no_provider_message,
                    AppErrorType.NO_PROVIDER,
                    MessageStatus.WARNING
                )
            }
            else -> {
                mainNavHostFragment.showErrorOnce(
                    R.string.hint_title,
                    R.string.location_access_error,
                    AppErrorType.LOCATION_ACCESS
                )
            }
        }

        // Clears the stored location so observers do not keep an old fix after a failure.
        locationViewModel.updateLocation(null)

        // Update the error message based on the exception type
        val errorMessage = when (exception.message) {
            "Last location unavailable" -> getString(R.string.last_location_unavailable)
            "No Provider enabled" -> getString(R.string.no_provider_error)
            else -> exception.message
        }
        // Replaces the raw message set above. The two known messages become localised strings; any
        // other message stays as exception.message, which can be null.
        locationViewModel.updateLocationError(errorMessage)
    }

    /**
     * Public map from AppErrorType to a flag that starts empty. EnumMap keeps keys in enum order
     * and rejects null keys.
     */
    val featureStates = EnumMap<AppErrorType, Boolean>(AppErrorType::class.java)

    /**
     * Without a handler this pops the back stack, returning false when nothing could be popped.
     */
    override fun onSupportNavigateUp(): Boolean {
        return backPressHandler?.invoke() ?: navController.popBackStack()
    }
    /**
     * Activity overrides
     */
    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseCrashlytics.getInstance().log("MainActivity onCreate()")
        // Order matters. The binding must exist before the status bar is styled and the
        // NavHostFragment is looked up. navController must exist before setupNavigation, the
        // bottom navigation and the deep link. Location is checked last.
        binding = CoordinatorMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureStatusBar()
        applySystemBarStyle()
        // NavController initialisieren
        mainNavHostFragment = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        navController = mainNavHostFragment.navController

        // Toolbar-Navigation korrekt konfigurieren
        setupNavigation()

        // Each emission pops everything above splashFragment and keeps it. If splashFragment is
        // not on the stack, nothing is popped; the value itself is ignored.
        channelViewModel.loading.observe(this) { _ ->
            navController.popBackStack(R.id.splashFragment, false)
        }

        val bottomNav = binding.bottomNav
        NavigationUI.setupWithNavController(bottomNav, navController)
        navController.addOnDestinationChangedListener(destinationListener)
        registerFcmToken()
        processIntentExtras(intent)
         checkLocationPermission()

    }

    /**
     * Observes the stored token for the activity's lifetime. With no token it fetches one from
     * Firebase Messaging and saves it through the view model. With a token it runs the legacy
     * migration, so migration never starts before a token is known.
     */
    private fun registerFcmToken() {
        channelViewModel.token.observe(this) { fcmToken ->
            if (fcmToken == null) {
                val resultToken = FirebaseMessaging.getInstance().token

                // Firebase calls this listener on the main thread, so the Toasts can use this
                // activity as context.
                resultToken.addOnCompleteListener { task ->
                    try {
                        if (task.isSuccessful) {
                            Logger.info("Fetching FCM token succeeded")
                            // The result is read only after isSuccessful. The catch also covers
                            // anything thrown by saveFcmToken.
                            channelViewModel.saveFcmToken(task.result)
                        } else {
                            // Task failed with an exception
                            Logger.warning("Fetching FCM token failed: ${task.exception}")
                            Toast.makeText(this, "Firebase Fehler: ${task.exception?.localizedMessage}", Toast.LENGTH_LONG).show()
                        }
                    } catch (e: java.lang.Exception) {
                        // Handle exceptions
                        Logger.error(e,"Error getting FCM token: $e")
                        Toast.makeText(this, "Firebase Fehler: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                migrateLegacyPreferences()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        FirebaseCrashlytics.getInstance().log("MainActivity onDestroy()")
        navController.removeOnDestinationChangedListener(destinationListener)
        // Updates still waiting for a first fix, and the receiver still waiting for a provider,
        // end with the activity.
        stopLocationUpdates()
        // runCatching absorbs the exception thrown when the receiver is not currently registered.
        runCatching { unregisterReceiver(locationReceiver) }
    }

    /**
     * While the activity is running, new deep links arrive here. getIntent() keeps the old intent;
     * only the passed one is processed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        FirebaseCrashlytics.getInstance().log("MainActivity onNewIntent() $intent")
        processIntentExtras(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        FirebaseCrashlytics.getInstance().log("MainActivity onRequestPermissionsResult() requestCode = $requestCode, permissions = $permissions, grantResults = $grantResults")
        // Passes the result to the PermissionsManager, which reports it to permissionsListener.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Set when this activity launches an ACTION_VIEW intent, so the next onResume keeps the
     * deep-link URL and home query. That onResume then resets it.
     */
    private var resumingFromViewIntent = false
    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("MainActivity startActivity() ${"onResume()"}")

        // Every other resume clears the URL and query, including the resume that follows onCreate
        // or onNewIntent after processIntentExtras has already navigated.
        if (!resumingFromViewIntent) {
            deepLinkViewModel.setUrl("")
            homeViewModel.setQuery("")
        }
        resumingFromViewIntent = false
    }
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        FirebaseCrashlytics.getInstance().log("MainActivity startActivity() intent: $intent")

        // Only ACTION_VIEW launches set the flag; other launches leave it unchanged.
        if (intent?.action == Intent.ACTION_VIEW) {
            resumingFromViewIntent = true
        }
    }

    override fun onBackPressed() {
        FirebaseCrashlytics.getInstance().log("MainActivity onBackPressed()")
        // With a handler set, its return value is ignored and super is skipped.
        // callSuperOnBackPressed is public so a handler can still ask for the system default.
        backPressHandler?.invoke() ?: callSuperOnBackPressed()
    }

    // Separate method for actual system back
    fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    /**
     * navigateUp goes to the parent destination in the graph, which can differ from the previous
     * back-stack entry.
     */
    fun navigateBack(): Boolean = navController.navigateUp()

    /** Back to the start destination, the home screen. */
    fun toMainMenu(): Boolean = navController.popBackStack(navController.graph.startDestinationId, false)

    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("MainActivity onStart()")
        // Starts a fresh collector on each start; the previous job was cancelled in onStop.
        startJob = lifecycleScope.launch {
            authRepository.logoutEvents.collect { event ->
                Logger.info("MainActivity onLoggedOut: $event")
                FirebaseCrashlytics.getInstance().log("MainActivity onLoggedOut: $event")
                when (event) {
                    // An expired token shows a warning, then the profile view model logs out of
                    // Firebase and resubscribes the channels. A user-initiated logout is only
                    // logged.
                    LogoutEvent.TokenExpired -> {
                        Logger.info("MainActivity onLoggedOut (TokenExpired)")
                        mainNavHostFragment.showAlert(
                            R.string.hint_title,
                            R.string.token_expired_message,
                            MessageStatus.WARNING)
                        authViewModel.logoutFirebaseAndResubscribeChannels()
                    }
                    LogoutEvent.UserInitiated -> {
                        Logger.info("MainActivity onLoggedOut (UserInitiated)")
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        FirebaseCrashlytics.getInstance().log("MainActivity onStop()")
        startJob?.cancel()
    }

}
