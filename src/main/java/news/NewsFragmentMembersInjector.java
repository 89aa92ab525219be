package news;

import at.wien.live.ui.components.news.NewsFragment;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of NewsFragment, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class NewsFragmentMembersInjector {
  private NewsFragmentMembersInjector() {
  }

  @InjectedFieldSignature("at.wien.live.ui.components.news.NewsFragment.viewModelFactory")
  public static void injectAppController(NewsFragment instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
