/*
 * Tests CardDetailsViewModel on a fresh Room database and a StandInBackend, with
 * SettingsRepository built the way the app's modules build it. Each test opens a card type and
 * waits until the card is loaded, then saves a member number. It then waits on stateFlow for the
 * screen to close or for an output event. tearDown closes the database and the backend after every
 * test.
 */
package cards.details.viewmodel

import app.carddetails.NavigationState
import app.data.onMain
import app.di2.DatabaseModule
import app.di2.FirestoreModule
import app.events.OutputEvent
import app.network.StandInBackend
import app.repository.SettingsRepository
import app.ui.DefaultDispatchers
import app.wiencard.WienCardState
import app.wiencard.toWienCard
import at.wien.live.ui.components.cards.business.model.WienCardType
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings repository on a fresh database, as the app builds it. */
fun settingsRepository(module: DatabaseModule, db: at.wien.live.data.room.AppDatabase) = SettingsRepository(
    module.provideSettingsDao(db), module.provideChannelsDao(db), module.provideTransportLinesDao(db),
    module.provideEventsDao(db), DefaultDispatchers(), FirestoreModule().provideFirestorePreferencesDao()
)

@RunWith(RobolectricTestRunner::class)
class CardDetailsViewModelTest {
    private val backend = StandInBackend()
    private val module = DatabaseModule()
    // The database needs backend.app, so the backend must be created first.
    private val db = module.provideDatabase(backend.app)
    private val settings = settingsRepository(module, db)
    private val viewModel = CardDetailsViewModel(settings, backend.apiRepository)

    @After
    fun tearDown() {
        db.close()
        backend.close()
    }

    private suspend fun open(type: WienCardType) {
        viewModel.initialize(type)
        // first suspends until the card is loaded, so each save starts from a loaded card.
        viewModel.stateFlow.first { it.wienCard is WienCardState.Loaded }
    }

    @Test
    fun clubNumberIsSavedWithoutItsCheckDigit() = onMain {
        open(WienCardType.ClubCard)
        viewModel.saveMemberNumber("1234567890123", null).join()
        // A 13-digit number is kept as its first 12 digits, so 1234567890123 is stored as
        // 123456789012.
        assertEquals("123456789012", settings.getMemberNumber())
        val state = viewModel.stateFlow.first { it.navigationState == NavigationState.Close }
        assertEquals("123456789012", state.wienCard.toWienCard()!!.cardNumber)
    }

    @Test
    fun libraryLoginOfAnExpiredCardStillSavesIt() = onMain {
        open(WienCardType.LibraryCard)
        viewModel.saveMemberNumber("2222222222", "0000") // the stand-in answers status -3: expired
        val saved = viewModel.stateFlow.first { it.navigationState == NavigationState.Close }
        assertEquals("2222222222", saved.wienCard.toWienCard()!!.cardNumber)
        // An expired card raises no output event: it is saved and the screen closes.
        assertEquals(OutputEvent.None, saved.outputEvent)
    }

    @Test
    fun libraryLoginWithoutBackendIsAFailure() = onMain {
        open(WienCardType.LibraryCard)
        // The backend is closed only after loading, so the card still loads and only the login
        // call finds no backend.
        backend.close()
        viewModel.saveMemberNumber("L-123456789", "4711")
        val event = viewModel.stateFlow.first { it.outputEvent != OutputEvent.None }.outputEvent
        assert(event is OutputEvent.Failure) { event }
    }
}
