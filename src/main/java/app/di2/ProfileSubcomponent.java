/*
 * Declares no members of its own; everything comes from AndroidInjector and the nested Factory.
 */
package app.di2;

import at.wien.live.ui.components.profile.ProfileFragment;

/**
 * ProfileSubcomponent - 用户资料子组件
 * 
 * 这个子组件负责为ProfileFragment提供依赖注入功能。
 */
public interface ProfileSubcomponent extends dagger.android.AndroidInjector<ProfileFragment> {
  /**
   * create receives the ProfileFragment instance and returns its injector.
   */
  interface Factory extends dagger.android.AndroidInjector.Factory<ProfileFragment> {}
}
