/*
 * Dagger Android injector for NewsFragment, with a nested Factory that builds it.
 */
package app.di2;

import at.wien.live.ui.components.news.NewsFragment;

public interface NewsSubcomponent extends dagger.android.AndroidInjector<NewsFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<NewsFragment> {}
}
