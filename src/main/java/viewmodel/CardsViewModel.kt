package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.repository.SettingsRepository
import at.wien.live.ui.components.cards.business.model.WienCard
import at.wien.live.ui.components.cards.business.model.WienCardType
import cardstate.UserCardsState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import uistate.UiState

/**
 * The saved club and library numbers as cards; an empty number is no card. With no card the
 * state is Empty, so the overview shows the intro.
 */
class CardsViewModel(settingsRepository: SettingsRepository) : ViewModel() {

    val state: StateFlow<UiState> = combine(
        settingsRepository.memberNumberLive.asFlow(),
        settingsRepository.getMemberNumberLibraryLive().asFlow()
    ) { clubNumber: String?, libraryNumber: String? ->
        val cards = listOfNotNull(
            clubNumber?.takeIf { it.isNotEmpty() }?.let { WienCard(WienCardType.ClubCard, it) },
            libraryNumber?.takeIf { it.isNotEmpty() }?.let { WienCard(WienCardType.LibraryCard, it) }
        )
        UiState(if (cards.isEmpty()) UserCardsState.Empty else UserCardsState.Loaded(cards))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState(UserCardsState.Empty))
}
