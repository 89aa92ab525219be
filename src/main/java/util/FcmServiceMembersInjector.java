package util;

import app.repository.ApiRepository;
import app.repository.SettingsRepository;
import at.wien.live.utils.FcmService;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of FcmService, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class FcmServiceMembersInjector {
  private FcmServiceMembersInjector() {
  }

  @InjectedFieldSignature("at.wien.live.utils.FcmService.settingsRepository")
  public static void injectSettingsRepository(FcmService instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  @InjectedFieldSignature("at.wien.live.utils.FcmService.apiRepository")
  public static void injectApiRepository(FcmService instance, ApiRepository apiRepository) {
    instance.apiRepository = apiRepository;
  }
}
