/*
 * Dagger Android injector for MyViennaFragment, with a nested Factory that builds it from the
 * instance.
 */
package app.di2;

import at.wien.live.ui.components.home.MyViennaFragment;

public interface MyViennaSubcomponent extends dagger.android.AndroidInjector<MyViennaFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<MyViennaFragment> {}
}
