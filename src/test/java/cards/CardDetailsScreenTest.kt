package cards

import app.data.onMain
import app.di2.DatabaseModule
import app.network.StandInBackend
import cardDetails.ui.CardDetailsScreen
import cards.details.viewmodel.CardDetailsViewModel
import cards.details.viewmodel.settingsRepository
import at.wien.live.ui.components.cards.business.model.WienCardType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CardDetailsScreenTest {
    private val backend = StandInBackend()
    private val module = DatabaseModule()
    private val db = module.provideDatabase(backend.app)
    private val settings = settingsRepository(module, db)
    private var back = false
    private val alerts = mutableListOf<String>()

    @After
    fun tearDown() {
        db.close()
        backend.close()
    }

    private fun screen(type: WienCardType): ComposeScreen {
        val viewModel = CardDetailsViewModel(settings, backend.apiRepository).apply { initialize(type) }
        return ComposeScreen { CardDetailsScreen(viewModel, { back = true }, { title, _, _ -> alerts += title }) }
    }

    @Test
    fun clubCardShowsItsQrCodeOpensTheEditFormAndIsDeletedAfterConfirming() {
        onMain { settings.setMemberNumber("123456789012") }
        val screen = screen(WienCardType.ClubCard)
        assertTrue(screen.darkPixels(screen.described("QR-Code 123456789012")) > 10_000)

        screen.click(screen.node("editTextButtonText"))
        assertTrue("enter_member_number" in screen.texts())
        screen.click(screen.iconButtons().first())
        assertTrue("editTextButtonText" in screen.texts())
        assertEquals(false, back)

        screen.click(screen.iconButtons().last())
        assertEquals("123456789012", onMain { settings.getMemberNumber() })
        screen.click(screen.node("OK"))
        assertEquals("", onMain { settings.getMemberNumber() })
        assertTrue(back)
        assertEquals(listOf("card_details_confirm_success"), alerts)
    }

    @Test
    fun libraryCardShowsItsCode39Barcode() {
        onMain { settings.setMemberNumberLibrary("L-123456789") }
        val screen = screen(WienCardType.LibraryCard)
        assertTrue(screen.darkPixels(screen.described("Barcode L-123456789")) > 5_000)
    }
}
