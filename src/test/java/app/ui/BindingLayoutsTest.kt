package app.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.ui.binding.*
import app.wien.core.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    @Test
    fun everyLayoutHoldsTheViewsItsBindingLooksUp() {
        // Each bind() throws on a missing id and each field cast fails on a wrong view type.
        listOf(
            CardButtonBinding.inflate(inflater, parent, false), CardGridBinding.inflate(inflater, parent, false),
            CardItemBinding.inflate(inflater, parent, false), CardRecyclerBinding.inflate(inflater, parent, false),
            DetailScreenBinding.inflate(inflater, parent, false), HeaderBinding.inflate(inflater, parent, false),
            ImageDetailBinding.inflate(inflater, parent, false), ImageOverlayBinding.inflate(inflater, parent, false),
            ImageRowBinding.inflate(inflater, parent, false), LinearDetailBinding.inflate(inflater, parent, false),
            ListWithTitleBinding.inflate(inflater, parent, false), MaterialCardItemBinding.inflate(inflater, parent, false),
            ProfileCardBinding.inflate(inflater, parent, false), RefreshListBinding.inflate(inflater, parent, false),
            RelativeContainerBinding.inflate(inflater, parent, false), SettingsCardBinding.inflate(inflater, parent, false),
            TwoTextBinding.inflate(inflater, parent, false),
            MainScreenBinding.bind(inflater.inflate(R.layout.main_screen, parent, false)),
        ).forEach { assertEquals(null, it.root.parent) }
        val attached = TwoTextBinding.inflate(inflater, parent, true)
        assertSame(parent, attached.root.parent)
    }

    @Test
    fun bottomSheetIncludesCarryTheirBehavior() {
        val compose = ComposeBinding.inflate(inflater, parent, false)
        BottomSheetBehavior.from(compose.footer.root)
        val home = HomeRefreshBinding.inflate(inflater, parent, false)
        BottomSheetBehavior.from(home.emptyState.root)
        val detail = DetailListBinding.inflate(inflater, parent, false)
        BottomSheetBehavior.from(detail.header.root)
        BottomSheetBehavior.from(detail.itemCard.root).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
