/*
 * Adds no members beyond those inherited from AndroidInjector, so all injection behaviour comes
 * from the library contract.
 */
package app.di2;

import at.wien.live.ui.components.notification_settings.NotificationSettingsFragment;

/**
 * 通知设置子组件
 * 用于注入NotificationSettingsFragment依赖
 */
public interface NotificationSettingsSubcomponent extends dagger.android.AndroidInjector<NotificationSettingsFragment> {
  /**
   * create receives the fragment instance and returns the injector that fills its members.
   */
  interface Factory extends dagger.android.AndroidInjector.Factory<NotificationSettingsFragment> {}
}
