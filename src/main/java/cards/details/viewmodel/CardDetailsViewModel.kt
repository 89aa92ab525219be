/*
 * Holds the screen state for one member card (club or library) and changes it as the stored number
 * changes, is saved or is deleted. initialize starts a collector on the repository's stored
 * number, and each emission replaces the card and picks the navigation state. Saving a club number
 * strips its check digit and stores it at once, while a library number is stored only after the
 * library authentication call accepts it. Every change is written to a single MutableStateFlow,
 * which the UI reads through stateFlow. Output events stay in state until clearError or
 * confirmOutputEvent resets them.
 */
package cards.details.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.carddetails.CardDetailsUiState
import app.carddetails.CardLoginState
import app.carddetails.NavigationState
import app.events.OutputEvent
import logging.Logger
import app.repository.ApiRepository
import app.repository.SettingsRepository
import app.wiencard.WienCardState
import app.wiencard.toWienCard
import at.wien.live.data.api.model.Resource
import at.wien.live.data.model.LibraryAuthResponse
import at.wien.live.data.model.LibraryAuthStatus
import at.wien.live.ui.components.cards.business.model.WienCard
import at.wien.live.ui.components.cards.business.model.WienCardType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardDetailsViewModel(
    private val settingsRepository: SettingsRepository,
    private val apiRepository: ApiRepository
) : ViewModel() {
    /**
     * The only mutable state; every method replaces it with a copy through update or getAndUpdate,
     * and only the read-only view below is exposed.
     */
    private val state = MutableStateFlow(CardDetailsUiState.defaultState())
    val stateFlow: StateFlow<CardDetailsUiState> = state.asStateFlow()

    init {
        if (Logger.treeCount() > 0) Logger.debug(null, "CardDetailsViewModel init")
    }

    /**
     * Setting a navigation state also forces the login state back to LoggedIn.
     */
    fun setNavState(navState: NavigationState) {
        state.update { it.copy(cardLoginState = CardLoginState.LoggedIn, navigationState = navState) }
    }

    fun clearError() {
        state.update { it.copy(outputEvent = OutputEvent.None) }
    }

    fun saveMemberNumber(memberNumber: String, pin: String?) =
        viewModelScope.launch {
            // The branch follows the card type already in state, so initialize must have loaded a
            // card first; with no card neither branch runs.
            when (stateFlow.value.wienCard.toWienCard()?.type) {
                WienCardType.ClubCard -> saveMemberNumberClubCard(memberNumber)
                WienCardType.LibraryCard -> saveMemberNumberLibraryCard(memberNumber, pin.orEmpty())
                else -> {}
            }
        }

    private suspend fun saveMemberNumberClubCard(memberNumber: String) {
        // A 13-character number loses its last character, so 1234567890123 is saved as
        // 123456789012; numbers of other lengths are saved unchanged.
        val newNumber = memberNumber.stripCheckDigit()
        settingsRepository.setMemberNumber(newNumber)
        state.getAndUpdate {
            val wienCard = it.wienCard.toWienCard()
            it.copy(
                wienCard = WienCardState.Loaded(wienCard!!.copy(cardNumber = newNumber)),
                navigationState = NavigationState.Close
            )
        }
    }

    /**
     * LoggedOut is held while the request runs and LoggedIn is set again once any response
     * arrives, whatever its status.
     */
    private suspend fun saveMemberNumberLibraryCard(memberNumber: String, pin: String) {
        state.getAndUpdate { it.copy(cardLoginState = CardLoginState.LoggedOut) }
        // The request runs in its own coroutine, so this function returns before the result is
        // known.
        viewModelScope.launch {
            val authResponseResource = apiRepository.authenticateLibraryUser(memberNumber, pin)
            state.getAndUpdate { it.copy(cardLoginState = CardLoginState.LoggedIn) }
            if (Logger.treeCount() > 0) Logger.debug(null, "library auth response: $authResponseResource")

            when (authResponseResource.status) {
                Resource.Status.SUCCESS -> {
                    val authResponse: LibraryAuthResponse? = authResponseResource.data
                    // Expired, locked and fee-locked accounts count as authenticated here, so
                    // their number is saved as well; a null response counts as not authenticated.
                    val isAuthenticated = authResponse?.status in listOf(
                        LibraryAuthStatus.CARD_EXPIRED,
                        LibraryAuthStatus.ACCOUNT_LOCKED_GENERAL,
                        LibraryAuthStatus.SUCCESS_TEST_USER,
                        LibraryAuthStatus.SUCCESS_ONLINE_USER,
                        LibraryAuthStatus.USER_LOCKED_FEES_OVERDUE
                    )

                    if (isAuthenticated) {
                        settingsRepository.setMemberNumberLibrary(memberNumber)
                    } else {
                        // The status passed on may be null when the response carries no data.
                        state.getAndUpdate { it.copy(outputEvent = OutputEvent.LibraryAuthFailed(authResponse?.status)) }
                        return@launch
                    }
                }

                Resource.Status.ERROR -> {
                    // Other statuses reach the else branch below and end without changing state.
                    state.getAndUpdate { it.copy(outputEvent = OutputEvent.Failure(authResponseResource.exception)) }
                    return@launch
                }

                else -> return@launch
            }

            // The library number is kept in full, with no check-digit stripping, and the screen is
            // told to close.
            state.getAndUpdate {
                val wienCard = it.wienCard.toWienCard()
                it.copy(
                    wienCard = WienCardState.Loaded(wienCard!!.copy(cardNumber = memberNumber)),
                    navigationState = NavigationState.Close
                )
            }
        }
    }

    fun deleteMemberNumber() = viewModelScope.launch {
        when (stateFlow.value.wienCard.toWienCard()?.type) {
            // An empty string is written to delete the number; once the collector receives it, the
            // card becomes empty and navigation turns to Back.
            WienCardType.ClubCard -> settingsRepository.setMemberNumber("")
            WienCardType.LibraryCard -> settingsRepository.setMemberNumberLibrary("")
            else -> {}
        }
    }

    /**
     * Each call starts another collector that runs until viewModelScope is cancelled, and a null
     * card type starts nothing.
     */
    fun initialize(cardType: WienCardType?) {
        viewModelScope.launch {
            when (cardType) {
                WienCardType.ClubCard -> settingsRepository.memberNumberLive
                    .asFlow().collect(MemberNumberCollector(cardType))

                WienCardType.LibraryCard -> settingsRepository.getMemberNumberLibraryObservable()
                    .asFlow().collect(CardStateCollector(cardType))

                else -> {}
            }
        }
    }

    /**
     * Confirms the pending delete question: the number is deleted and the event reset.
     */
    fun confirmOutputEvent() {
        // The delete is launched and then the event is reset at once, so the reset happens before
        // the repository write has finished.
        deleteMemberNumber()
        clearError()
    }

    fun emitCardType() {
        state.update {
            val wienCard = it.wienCard.toWienCard()
            it.copy(outputEvent = OutputEvent.CardTypeChanged(wienCard!!.type))
        }
    }

    private inner class MemberNumberCollector(private val cardType: WienCardType) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // A null or empty number means Back; any stored number means Close.
            val navigationState = if (value.isNullOrEmpty()) NavigationState.Back else NavigationState.Close
            state.update {
                it.copy(
                    wienCard = WienCardState.Loaded(WienCard(cardType, value.orEmpty())),
                    navigationState = navigationState
                )
            }
        }
    }

    private inner class CardStateCollector(private val cardType: WienCardType) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // Does the same as MemberNumberCollector, but is fed from the library number source.
            val navigationState = if (value.isNullOrEmpty()) NavigationState.Back else NavigationState.Close
            state.update {
                it.copy(
                    wienCard = WienCardState.Loaded(WienCard(cardType, value ?: "")),
                    navigationState = navigationState
                )
            }
        }
    }
}
