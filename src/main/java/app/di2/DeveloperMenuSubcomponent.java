package app.di2;

import at.wien.live.ui.components.developer.DeveloperMenuFragment;

/**
 * The outer interface and its nested Factory both name DeveloperMenuFragment; keep them aligned.
 */
public interface DeveloperMenuSubcomponent extends n9.b_2<DeveloperMenuFragment> {
  interface Factory extends n9.b_2.a_2<DeveloperMenuFragment> {}
}
