package profile;

import app.repository.SettingsRepository;
import at.wien.live.ui.components.profile.ProfileFragment;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of ProfileFragment, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class ProfileFragmentMembersInjector {
  private ProfileFragmentMembersInjector() {
  }

  @InjectedFieldSignature("at.wien.live.ui.components.profile.ProfileFragment.viewModelFactory")
  public static void injectAppController(ProfileFragment instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("at.wien.live.ui.components.profile.ProfileFragment.settingsRepository")
  public static void injectSettingsRepository(ProfileFragment instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
