/*
 * Dagger Android injector for FeatureComponent, with a nested Factory that builds it.
 */
package app.di2;

import app.pushsettings.FeatureComponent;

public interface FeatureSubcomponent extends dagger.android.AndroidInjector<FeatureComponent> {
  interface Factory extends dagger.android.AndroidInjector.Factory<FeatureComponent> {}
}
