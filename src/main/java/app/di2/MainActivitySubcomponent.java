/*
 * Adds no members beyond those inherited from AndroidInjector; the contract is only the injector
 * type and its Factory.
 */
package app.di2;

import at.wien.live.ui.MainActivity;

/**
 * MainActivity的依赖注入子组件
 * 用于为MainActivity提供所需的依赖和注入功能
 */
public interface MainActivitySubcomponent extends dagger.android.AndroidInjector<MainActivity> {

    /**
     * AndroidInjector.Factory.create takes the MainActivity instance and returns the injector for
     * it.
     */
    interface Factory extends dagger.android.AndroidInjector.Factory<MainActivity> {
    }
}
