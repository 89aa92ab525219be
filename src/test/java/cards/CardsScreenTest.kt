package cards

import app.data.onMain
import app.di2.DatabaseModule
import at.wien.live.ui.components.cards.business.model.WienCardType
import cards.details.viewmodel.settingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import overview.CardsScreen
import viewmodel.CardsViewModel

@RunWith(RobolectricTestRunner::class)
class CardsScreenTest {
    private val module = DatabaseModule()
    private val db = module.provideDatabase(RuntimeEnvironment.getApplication())
    private val settings = settingsRepository(module, db)

    @After
    fun tearDown() = db.close()

    @Test
    fun introUntilACardIsSavedThenTheCardOpensItsDetails() {
        val opened = mutableListOf<WienCardType>()
        val screen = ComposeScreen { CardsScreen(CardsViewModel(settings), {}, { opened += it }) }
        screen.waitForText("cards_intro_text_header")

        onMain { settings.setMemberNumber("123456789012") }
        screen.waitForText("123456789012")
        assertTrue("cards_intro_text_header" !in screen.texts())

        screen.click(screen.node("123456789012"))
        assertEquals(listOf(WienCardType.ClubCard), opened)
    }
}
