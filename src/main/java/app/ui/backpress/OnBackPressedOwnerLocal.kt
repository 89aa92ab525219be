/*
 * Resolves the back-press dispatcher owner for the current composition by trying three sources in
 * order: a private composition local that defaults to null, the owner set on the current view's
 * tree, and then the chain of wrapped contexts.
 */
package app.ui.backpress

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

public object OnBackPressedOwnerLocal {
   private val localOwner: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> =
      compositionLocalOf { null }

   // Falls back to the view tree owner, then to the nearest wrapping context that is an owner.
   @Composable
   public fun current(): OnBackPressedDispatcherOwner? {
      var owner: OnBackPressedDispatcherOwner? = localOwner.current
         ?: LocalView.current.findViewTreeOnBackPressedDispatcherOwner()

      if (owner == null) {
         var innerContext: Context = LocalContext.current
         // The loop stops at the first context that is not a ContextWrapper; an Activity, being a
         // wrapper, is checked before its base context is taken.
         while (innerContext is ContextWrapper) {
            if (innerContext is OnBackPressedDispatcherOwner) {
               owner = innerContext
               break
            }
            innerContext = innerContext.baseContext
         }
      }

      return owner
   }
}
