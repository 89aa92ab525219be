package app.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di.AppComponentFactory
import app.di2.NetworkModule
import app.wien.core.R
import at.wien.live.App
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import screens.NewsScreen

class AppInit {
    companion object {
        /**
         * Builds the object graph and injects [app]; from then on every activity that is a
         * HasAndroidInjector and every fragment that is a NewsScreen is injected as it is created.
         * The CMS base URL is the stored API URL; the other backends come from string resources.
         */
        fun initialize(app: App) {
            AppComponentFactory.factory()
                .application(app)
                .networkModule(
                    NetworkModule(
                        app.getString(R.string.predictorBaseHttpUrl),
                        App.apiPrefs.getApiUrl(),
                        app.getString(R.string.debugbaseHttpUrl),
                        app.getString(R.string.intentPredictionBaseHttpUrl),
                        app.getString(R.string.zalmeLioBaseHttpUrl),
                        app.getString(R.string.openPlacesBaseHttpUrl),
                        app.getString(R.string.tomTomPlacesBaseHttpUrl),
                        app.getString(R.string.wienMapBaseHttpUrl),
                        app.getString(R.string.authUrl),
                        app.getString(R.string.userUrl),
                        app.getString(R.string.dataBrokerNewsUrl),
                        app.getString(R.string.libraryAuthBaseUrl)
                    )
                )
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
