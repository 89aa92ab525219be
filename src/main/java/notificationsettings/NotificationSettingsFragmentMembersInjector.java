package notificationsettings;

import app.repository.SettingsRepository;
import at.wien.live.ui.components.notification_settings.NotificationSettingsFragment;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of NotificationSettingsFragment, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class NotificationSettingsFragmentMembersInjector {
  private NotificationSettingsFragmentMembersInjector() {
  }

  @InjectedFieldSignature("at.wien.live.ui.components.notification_settings.NotificationSettingsFragment.viewModelFactory")
  public static void injectAppController(NotificationSettingsFragment instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("at.wien.live.ui.components.notification_settings.NotificationSettingsFragment.preferenceStore")
  public static void injectSettingsRepository(NotificationSettingsFragment instance, SettingsRepository preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}
