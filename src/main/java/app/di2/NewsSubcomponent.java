package app.di2;

import at.wien.live.ui.components.news.NewsFragment;

/**
 * NewsFragment appears here and in the nested Factory; change both together.
 */
public interface NewsSubcomponent extends n9.b_2<NewsFragment> {
  interface Factory extends n9.b_2.a_2<NewsFragment> {}
}
