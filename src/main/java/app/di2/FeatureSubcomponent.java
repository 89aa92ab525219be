package app.di2;

import app.pushsettings.FeatureComponent;

/**
 * FeatureComponent appears here and in the nested Factory; change both together.
 */
public interface FeatureSubcomponent extends n9.b_2<FeatureComponent> {
  interface Factory extends n9.b_2.a_2<FeatureComponent> {}
}
