package app.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di.AppComponentFactory
import app.network.BackendSettings
import at.wien.live.App
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import screens.NewsScreen

class AppInit {
    companion object {
        /**
         * Builds the object graph and injects [app]; from then on every activity that is a
         * HasAndroidInjector and every fragment that is a NewsScreen is injected as it is created.
         * The backends' base URLs come from the app's settings (BackendSettings).
         */
        fun initialize(app: App) {
            AppComponentFactory.factory()
                .application(app)
                .networkModule(BackendSettings.networkModule(app, App.apiPrefs.getApiUrl()))
                .build()
                .injectApp(app)
            app.registerActivityLifecycleCallbacks(ActivityInjector)
        }
    }

    private object ActivityInjector : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is HasAndroidInjector) AndroidInjection.inject(activity)
            if (activity is FragmentActivity) {
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentInjector, true)
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Injects a NewsScreen through the nearest parent fragment, activity or application injector. */
    private object FragmentInjector : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            if (f !is NewsScreen) return
            var parent = f.parentFragment
            while (parent != null && parent !is HasAndroidInjector) parent = parent.parentFragment
            val injector = parent ?: f.activity as? HasAndroidInjector ?: f.requireActivity().application
            (injector as HasAndroidInjector).androidInjector().inject(f)
        }
    }
}
