/*
 * Runs process-wide setup when the Android application starts. It stores itself and two preference
 * objects in companion properties, then starts Mapbox, input handling, the RxJava error hook,
 * dependency injection, logging and Firebase. Initializer runs last. Dagger fills the injected
 * fields during AppInit.initialize, so any code that reads settingsDao has to run after that call.
 * A background coroutine makes sure a device name setting exists and creates a random UUID when
 * none is stored.
 */
package at.wien.live

import android.app.Application
import android.app.Service
import com.google.firebase.FirebaseApp
import com.mapbox.mapboxsdk.Mapbox
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.data.dao.SettingsDao
import app.data.entity.Setting
import input.InputManager
import io.reactivex.plugins.RxJavaPlugins
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.prefs.ApiPreferences
import app.prefs.GeneralPreferences
import setup.Initializer
import timber.log.Timber
import app.ui.AppInit
import app.ui.disableMapboxTelemetry
import app.ui.logMessage

class App : Application(), HasAndroidInjector {

    @Inject
    lateinit var settingsDao: SettingsDao

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var serviceInjector: DispatchingAndroidInjector<Service>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate() {
        super.onCreate()
        // Set before the rest of setup, so App.instance already holds this object while the steps
        // below run.
        instance = this

        prefs = GeneralPreferences()
        apiPrefs = ApiPreferences(this)
        Mapbox.getInstance(this, "not-used")

        InputManager.getInstance(this)
        // Sends errors that RxJava cannot deliver to any subscriber to ErrorHandler.
        RxJavaPlugins.setErrorHandler(ErrorHandler)

        // Builds the object graph and injects this App, so settingsDao is set before
        // initDeviceUid's coroutine reads it.
        AppInit.initialize(this)

        initDeviceUid()
        initTimber()

        FirebaseApp.initializeApp(this)
        Timber.d("Firebase project ID: ${FirebaseApp.getInstance().options.projectId}, app name: ${FirebaseApp.getInstance().name}")

        disableMapboxTelemetry()

        Initializer.initialize(this)
    }

    private fun initDeviceUid() {
        val startTime = Date().time
        // Runs in GlobalScope off the calling thread, so onCreate does not wait for the database.
        // The logged time runs from before the launch to the end of the coroutine.
        GlobalScope.launch {
            var deviceName = settingsDao.deviceName
            // A null or blank name counts as missing. A new UUID is then stored under device_name,
            // so later starts find and keep it.
            if(deviceName.isNullOrBlank()){
                deviceName = UUID.randomUUID().toString()
                logMessage("UUID insert  $deviceName")
                settingsDao.insert(Setting("device_name", deviceName))
            }
            val endTime = Date()
            logMessage("UUID gen t = ${endTime.time - startTime} ")
        }
    }


    private fun initTimber() {
        Timber.plant(ReleaseTree())
    }

    private object ErrorHandler : ((Throwable) -> Unit){

        override fun invoke(error: Throwable) {
            handleError(error)
        }

        private fun handleError(e: Throwable) {
            // InterruptedException is dropped without logging; every other undeliverable error is
            // logged.
            val ignore = e is InterruptedException
            if (!ignore) Timber.e(e, "Undeliverable error")
        }

    }

    /**
     * Set only in onCreate. Since they are lateinit, reading them before onCreate has run throws.
     */
    companion object {
        lateinit var instance: App
            private set
        lateinit var prefs: GeneralPreferences
            private set
        lateinit var apiPrefs: ApiPreferences
            private set
    }
}
