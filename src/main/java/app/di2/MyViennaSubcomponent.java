package app.di2;

import at.wien.live.ui.components.home.MyViennaFragment;

/**
 * The outer interface and its nested Factory name MyViennaFragment; keep them aligned.
 */
public interface MyViennaSubcomponent extends n9.b_2<MyViennaFragment> {
  interface Factory extends n9.b_2.a_2<MyViennaFragment> {}
}
