/*
 * Drives a notification settings screen with three parts: a list of push channels, a bottom-sheet
 * filter panel of transport lines with a search field, and a bottom-sheet push panel listing
 * subscribed keyword events. Data comes in through ViewModel LiveData (channel resource,
 * subscribed channel ids, category ids, keywords, push token, terms acceptance) and is pushed into
 * three adapters. User actions go back out through ViewModel subscribe and unsubscribe calls,
 * whose returned LiveData is observed for SUCCESS or ERROR. The UI often changes the selection
 * first and reverts it on ERROR. Channel clicks and toggles are gated by a terms-of-service dialog
 * whose accepted state is mirrored locally. Adapters and observers are created in onViewCreated,
 * the search subscriptions in onStart, and they are released in onStop.
 */
package at.wien.live.ui.components.notification_settings

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import at.wien.live.data.api.model.Channel
import at.wien.live.data.api.model.ChannelCategory
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienPushTokenForFirestore
import adapters.EventSubscriptionAdapter
import app.pushsettings.PushSettingsAdapter
import adapters.TransportSelectionAdapter
import base.BaseFragment
import app.network.BackendSettings
import app.ui.onClick
import androidx.core.content.ContextCompat
import app.ui.binding.DetailListBinding
import windowstyle.WindowInsetsHelper
import controller.AppController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.ui.expandBottomSheetToHeight
import app.ui.hideBottomNavigation
import app.ui.hideKeyboard
import app.ui.openUrl
import app.ui.setBottomSheetPeekHeight
import app.ui.setVisible
import app.ui.showActionBar
import app.ui.showAlert
import app.ui.showBottomNavigation
import logging.Logger
import notificationsettings.NotificationSettingsViewModel
import notifications.NotificationsHelper
import app.home.PanelState
import permissions.PermissionRequestContract
import res.DividerResources
import app.wien.core.LayoutIds
import app.wien.core.StringResources
import app.wien.core.ViewIds
import app.wien.core.WindowStyleResources
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import screens.NewsScreen
import app.repository.SettingsRepository
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Fragment responsible for displaying and managing notification settings.
 */
class NotificationSettingsFragment : BaseFragment(), NewsScreen {
    lateinit var preferenceStore: SettingsRepository
    /**
     * Holds the search field subscriptions made in setupTransportLinesFilter. onStop calls clear()
     * rather than dispose(), so the same container can take new subscriptions at the next onStart.
     */
    private val disposables = CompositeDisposable()
    /**
     * Used as the ViewModel factory by the viewModels delegate below. It must be injected before
     * viewModel is first read, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: AppController

    // Lazily initialize the ViewModel
    private val viewModel: NotificationSettingsViewModel by viewModels { viewModelFactory }

    /**
     * Local copy of viewModel.termsOfServiceAccepted, written by the observer set up in
     * onViewCreated and read by showTOSAlert. It starts false, so any click that comes before the
     * observer first delivers a value shows the dialog.
     */
    private var termsAccepted = false

    // --- Adapters --- //
    private lateinit var transportSelectionAdapter: TransportSelectionAdapter
    private lateinit var eventSubscriptionAdapter: EventSubscriptionAdapter
    private lateinit var pushSettingsAdapter: PushSettingsAdapter

    // View binding holder.
    private var _binding: DetailListBinding? = null

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. The result is only logged; a denial changes
     * nothing else on the screen.
     */
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(PermissionRequestContract()) { isGranted ->
            if (Logger.outputCount() > 0) {
                // Each log call is guarded by Logger.outputCount() > 0, so the message string is
                // only built when some output will receive it.
                Logger.debug(null, "User granted notification permission: $isGranted")
            }
        }

    // --- Helper accessors for views --- //
    private val binding get() = _binding!!
    /**
     * The filter panel's bound sub-layout. It goes through binding, so it throws once
     * onDestroyView has cleared _binding.
     */
    private val transportSelection get() = binding.itemCard

    override fun onResume() {
        super.onResume()
    }

    /**
     * onStop clears the search subscriptions, so they are rebuilt at every start. Because this
     * runs after onViewCreated, transportSelectionAdapter is already set when the first debounced
     * text arrives.
     */
    override fun onStart() {
        super.onStart()
        setupTransportLinesFilter()
    }

    override fun onStop() {
        super.onStop()
        // Stops the debounced text and editor-action streams while the fragment is not visible, so
        // no filtering is done against a stopped view.
        disposables.clear()
    }

    // Collapse the bottom sheet Push panel.
    private fun collapsePushPanel() {
        // The observer in observePushPanelState reacts to this value by shrinking the header sheet
        // back to its peek height.
        viewModel.pushPanelState.value = PanelState.COLLAPSED
    }

    // Handle back press based on the bottom sheet state.
    override fun onBackPressed() {
        // Only one panel is collapsed per press, filter panel first. For example, with both panels
        // expanded, the first back press collapses the filter panel, the second collapses the push
        // panel, and only the third reaches the default back handling.
        when {
            viewModel.filterPanelState.value == PanelState.EXPANDED ->
                collapseFilterPanel()
            viewModel.pushPanelState.value == PanelState.EXPANDED -> collapsePushPanel()
            else -> super.onBackPressed()
        }
    }

    /**
     * Show a dialog prompting the user to accept Terms of Service, unless they were already accepted.
     *
     * @param onUserAccepted Called with true after accepting in the dialog, with false if terms were already accepted.
     * @return true if terms are already accepted.
     */
    private fun showTOSAlert(
        onUserAccepted: (initial: Boolean) -> Unit,
        onUserDeclined: () -> Unit,
        onUserOpenedLink: ((link: String) -> Unit)? = null,
        onUserCancelledDialog: (() -> Unit)? = null,
    ): Boolean {
        // With terms already accepted, the success callback runs synchronously with false and the
        // method returns true, without any dialog.
        if (termsAccepted) {
            if (Logger.outputCount() > 0) {
                Logger.debug(null, "checkShowTOSAlert: Terms already accepted")
            }
            onUserAccepted.invoke(false)
            return true
        } else {
            // With no activity attached, no dialog is shown and none of the callbacks ever run.
            // The method still returns false.
            activity?.let {
                val builder = AlertDialog.Builder(it)
                builder
                    .setPositiveButton(StringResources.terms_accept) { _, _ ->
                        viewModel.setTermsOfServiceAccepted(true)
                        onUserAccepted.invoke(true)
                    }.setNegativeButton(StringResources.terms_decline) { _, _ ->
                        onUserDeclined.invoke()
                    }.setNeutralButton(StringResources.terms_read, null)
                    .setMessage(StringResources.terms_message)
                    .setTitle(StringResources.terms_title)
                    .setOnCancelListener {
                        // Cancelling (back key or tap outside) is kept apart from declining: it
                        // only runs the optional callback and does not clear any subscriptions.
                        onUserCancelledDialog?.invoke()
                    }

                // The dialog is created explicitly rather than through builder.show() so that the
                // show listener can be attached before it appears.
                val dialog: AlertDialog = builder.create()
                // The neutral button opens the terms link without closing the dialog
                dialog.setOnShowListener {
                    // getButton only returns the button once the dialog has been shown, which is
                    // why the listener is set inside the show listener. Setting a click listener
                    // straight on the button replaces the dialog's own click handling.
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                        val link = BackendSettings.url(requireContext(), StringResources.terms_url)
                        openUrl("", link)
                        onUserOpenedLink?.invoke(link)
                    }
                }
                dialog.show()
            }
            // Returned at once, before the user has answered. The actual outcome only arrives
            // through the callbacks.
            return false
        }
    }

    /**
     * Only logs. The push token that requests actually use is read from viewModel.fcmToken.value
     * at the moment of each request.
     */
    private val wienPushTokenObserver =
        Observer<WienPushTokenForFirestore?> { token ->
            if (Logger.outputCount() > 0) {
                Logger.debug(null, "Got new wienPushToken: $token")
            }
        }

    private val transportLinesObserver =
        Observer<List<Int>> { transportLines ->
            onTransportLinesReceived(transportLines)
        }
    /**
     * Both observers forward whole id lists. The adapters replace their previous selection with
     * each new list instead of merging it.
     */
    private val channelsObserver =
        Observer<List<Int>> { channels -> onSubscribedChannelsReceived(channels) }

    /**
     * Setup observers for live data from the ViewModel.
     */
    private fun observeViewModelData() {
        if (Logger.outputCount() > 0) {
            Logger.debug(null, "setupWienPushTokenObserver")
        }
        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated. Because of that, they never touch a
        // null binding.
        viewModel.fcmTokenLiveData.observe(
            viewLifecycleOwner,
            wienPushTokenObserver,
        )
        // Subscribed channel ids go to the push settings adapter.
        viewModel.getChannelIdsLiveData().observe(
            viewLifecycleOwner,
            channelsObserver,
        )
        // Subscribed category ids go to the transport lines adapter.
        viewModel.getCategoryIdsLiveData().observe(
            viewLifecycleOwner,
            transportLinesObserver,
        )
        // Keywords go to the events adapter through onEventsReceived, which also toggles the
        // empty-state views.
        viewModel.getKeywordsLiveData().observe(
            viewLifecycleOwner,
            eventsObserver,
        )
    }

    private fun setupPushSettingsAdapter() {
        // The click and toggle callbacks below both pass through showTOSAlert. Declining in either
        // case goes to onUserDeclinedTOS, which wipes all subscriptions.
        pushSettingsAdapter =
            PushSettingsAdapter()
                .apply {
                    setHasStableIds(true)
                    // After acceptance, a channel with id 5 or 6 opens a panel and any other id
                    // does nothing. For example, clicking channel 6 with terms already accepted
                    // runs the callback at once with initial=false and expands the push panel.
                    setOnChannelClick { channel ->
                        if (Logger.outputCount() > 0) {
                            Logger.debug(null, "pushSettingsAdapter onClick (channel: $channel)")
                        }
                        // Show terms of service alert if not accepted
                        showTOSAlert(
                            { initial ->
                                if (Logger.outputCount() > 0) {
                                    Logger.debug(null, "User accepted terms (initial: $initial)")
                                }
                                // Expand filter panel for channel id 5 and push panel for channel id 6
                                when (channel.id) {
                                    5 -> viewModel.filterPanelState.value = PanelState.EXPANDED
                                    6 -> viewModel.pushPanelState.value = PanelState.EXPANDED
                                }
                            },
                            this@NotificationSettingsFragment::onUserDeclinedTOS,
                        )
                    }
                    // The position is used only by the cancel path, which rebinds that row so its
                    // toggle shows the adapter's data again.
                    setOnSelectChange { channel, isSelected, position ->
                        if (Logger.outputCount() > 0) {
                            Logger.debug(
                                null,
                                "pushSettingsAdapter onSelectChange (channel: ${channel.id} ${channel.title}, isChecked: $isSelected), position: $position",
                            )
                        }
                        // Show TOS alert and update channel subscription
                        showTOSAlert(
                            onUserAccepted = { initial ->
                                if (Logger.outputCount() > 0) {
                                    Logger.debug(null, "User accepted terms (initial: $initial)")
                                }
                                if (initial) {
                                    // After a first acceptance from the dialog, the subscription
                                    // update waits 300 ms. With terms already accepted it runs at
                                    // once. The coroutine is tied to the view lifecycle, which the
                                    // update observes with, and is cancelled with it.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        delay(300)
                                        updateChannelSubscription(channel, isSelected)
                                    }
                                } else {
                                    updateChannelSubscription(channel, isSelected)
                                }
                                if (isSelected) {
                                    // The permission request happens as soon as a channel is
                                    // switched on, without waiting for the subscription request.
                                    // After a first acceptance it even runs before the delayed
                                    // update.
                                    NotificationsHelper.requestNotificationPermission(this@NotificationSettingsFragment)
                                }
                            },
                            onUserDeclined = this@NotificationSettingsFragment::onUserDeclinedTOS,
                            onUserCancelledDialog = {
                                pushSettingsAdapter.notifyItemChanged(position)
                            },
                        )
                    }
                }
        // A plain vertical list is enough for the channels; the transport lines use a grid
        // instead.
        binding.list.let { listView ->
            listView.layoutManager =
                LinearLayoutManager(context)
            listView.adapter = pushSettingsAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(false)
        // Applies the same default window background that observeFilterPanelState restores on
        // collapse, so the screen starts in the collapsed look.
        activity?.window?.decorView?.let {
            WindowInsetsHelper.applyStyle(it, WindowStyleResources.default_background)
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        _binding = DetailListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (Logger.outputCount() > 0) {
            Logger.debug(null, "ProfileFragment.onViewCreated()")
        }
        // The order below matters. The panel observers set their initial COLLAPSED state first,
        // and the adapters are built before observeViewModelData, whose observers write into the
        // lateinit adapters.
        showActionBar()
        binding.toolbar.caption.text = getString(StringResources.notification_settings_title)
        val backButton = binding.toolbar.image
        backButton.onClick {
            this@NotificationSettingsFragment.onBackPressed()
        }
        // Only logs. Requests read fcmToken.value directly, so they do nothing until this LiveData
        // holds a token.
        viewModel
            .fcmToken
            .observe(viewLifecycleOwner) {
                if (Logger.outputCount() > 0) {
                    Logger.debug(null, "FCM token observe: $it")
                }
            }
        observeFilterPanelState()
        observePushPanelState()
        transportSelection.imageLeft.setOnClickListener {
            onFilterHeaderClicked(it)
        }
        binding.header.fontIconOne.setOnClickListener {
            onPushHeaderClicked(it)
        }
        binding.header.fontIconTwo.setOnClickListener {
            onAddEventClicked(it)
        }
        setupPushSettingsAdapter()
        observeChannels()
        setupTransportLinesList()
        setupEventList()
        // Keeps termsAccepted in step with the ViewModel, including the change that the dialog's
        // accept button triggers through setTermsOfServiceAccepted.
        viewModel.termsOfServiceAccepted.observe(viewLifecycleOwner) { accepted ->
            if (Logger.outputCount() > 0) {
                Logger.debug(null, "ProfileFragment observed termsOfServiceAccepted=$termsAccepted")
            }
            termsAccepted = accepted
        }
        observeViewModelData()
        // The bottom navigation stays hidden until channels load successfully; onChannelsChanged
        // shows it again.
        hideBottomNavigation()
    }

    private fun collapseFilterPanel() {
        viewModel.filterPanelState.value = PanelState.COLLAPSED
        // Focus is cleared before the keyboard is hidden, so the search field does not keep focus
        // and reopen the keyboard.
        transportSelection.searchField.clearFocus()
        transportSelection.searchField.hideKeyboard()
    }

    private fun onFilterHeaderClicked(view: View?) {
        collapseFilterPanel()
    }

    private fun onPushHeaderClicked(view: View?) {
        collapsePushPanel()
    }

    private fun onAddEventClicked(view: View?) {
        showAddEventDialog()
    }

    /**
     * Observe the available channels.
     */
    private fun observeChannels() {
        // Only SUCCESS and ERROR are handled; any other status, such as a load in progress, leaves
        // the screen as it is. A SUCCESS with null data is ignored in onChannelsChanged.
        viewModel.getChannelsResource().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> onChannelsChanged(resource.data)
                Resource.Status.ERROR ->
                    showAlert(
                        titleResId = StringResources.error_title,
                        messageResId = StringResources.channels_load_error,
                    )
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Expands or collapses the push panel with its state; it starts collapsed.
     */
    private fun observePushPanelState() {
        // This observer only changes the sheet's height. The header's contents are filled by the
        // events adapter and onEventsReceived.
        viewModel.pushPanelState.observe(viewLifecycleOwner) { state ->
            with(_binding!!.header) {
                when (state) {
                    PanelState.COLLAPSED -> {
                        root.setBottomSheetPeekHeight()
                    }
                    PanelState.EXPANDED -> {
                        root.expandBottomSheetToHeight()
                    }
                    else -> {}
                }
            }
        }
        // Initial state
        viewModel.pushPanelState.value = PanelState.COLLAPSED
    }

    private fun setupEventList() {
        // Removing an event row goes through unsubscribeEvent, which does nothing unless a push
        // token exists and the keyword is in the current keyword list.
        eventSubscriptionAdapter =
            EventSubscriptionAdapter().apply {
                setOnEventRemove { event ->
                    unsubscribeEvent(event)
                }
            }
        binding.header.recyclerView.let { recyclerView ->
            val decoration =
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL,
                )
            // If the divider drawable cannot be resolved, the decoration keeps its default
            // divider.
            ContextCompat.getDrawable(
                requireContext(),
                DividerResources.divider,
            )?.let { drawable ->
                decoration.setDrawable(drawable)
            }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.addItemDecoration(decoration)
            recyclerView.adapter = eventSubscriptionAdapter
        }
    }

    /**
     * Expands or collapses the filter panel with its state and adjusts the window background;
     * it starts collapsed.
     */
    private fun observeFilterPanelState() {
        // Besides resizing the sheet, each state switches the window background, so the expanded
        // filter panel and the rest of the screen are styled differently.
        viewModel.filterPanelState.observe(viewLifecycleOwner) { state ->
            transportSelection.root.let { filterPanel ->
                when (state) {
                    PanelState.COLLAPSED -> {
                        filterPanel.setBottomSheetPeekHeight()
                        activity?.window?.decorView?.let {
                            WindowInsetsHelper.applyStyle(it, WindowStyleResources.default_background)
                        }
                    }
                    PanelState.EXPANDED -> {
                        filterPanel.expandBottomSheetToHeight()
                        activity?.window?.decorView?.let {
                            WindowInsetsHelper.applyStyle(it, WindowStyleResources.expanded_background)
                        }
                    }
                    else -> {}
                }
            }
        }
        // Initial state
        viewModel.filterPanelState.value = PanelState.COLLAPSED
    }

    /**
     * Sets up the transport lines filter field and its clear button.
     */
    private fun setupTransportLinesFilter() {
        // The clear button starts hidden and is shown by the text stream only once the field holds
        // text.
        val clear = transportSelection.imageRight
        clear.setVisible(false)
        clear.onClick {
            // Setting empty text goes through the same text stream: after the debounce, the
            // adapter is filtered with an empty query and the clear button is hidden again.
            transportSelection.searchField.setText("")
        }

        // skipInitialValue keeps the field's current text from causing a filter call when
        // subscribing. The debounce sends only the last value after 300 ms without typing, so
        // typing "U1" quickly gives a single filter("U1"). The debounce runs on a background
        // scheduler, which is why the result is moved back to the main thread before the adapter
        // and views are touched.
        val textDisposable =
            transportSelection.searchField
                .textChanges()
                .skipInitialValue()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { sequence ->
                    if (Logger.outputCount() > 0) {
                        Logger.debug(null, "Filter text: $sequence")
                    }
                    // The query is trimmed but the visibility check below uses the raw text. For
                    // example, "  " filters with "" yet still shows the clear button.
                    val query = sequence.toString().trim()
                    transportSelectionAdapter.filter(query)
                    transportSelection.imageRight.setVisible(sequence.isNotEmpty())
                }
        // The handler returns true only for the Done action, which consumes it after hiding the
        // keyboard. Other actions return false and keep their default handling. The empty
        // subscribe() exists only to make the handler active.
        val editorDisposable =
            transportSelection.searchField
                .editorActions { actionId ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        transportSelection.searchField.hideKeyboard()
                        true
                    } else {
                        false
                    }
                }.subscribe()
        disposables.addAll(textDisposable, editorDisposable)
    }

    private fun setupTransportLinesList() {
        // A click goes through handleTransportLineClick, which changes the selection before the
        // server replies. Focus and keyboard are then dropped so the grid is not covered.
        transportSelectionAdapter =
            TransportSelectionAdapter()
                .apply {
                    setHasStableIds(true)
                    setOnTransportClick { category ->
                        handleTransportLineClick(category)
                        transportSelection.searchField.clearFocus()
                        transportSelection.searchField.hideKeyboard()
                    }
                }
        transportSelection.recyclerList.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(context, 6)
            recyclerView.adapter = transportSelectionAdapter
        }
    }

    private fun showAddEventDialog() {
        // Inflated with a null parent because the dialog becomes the view's parent through
        // setView.
        val view = layoutInflater.inflate(LayoutIds.dialog_add_event, null)
        val editText = view.findViewById<EditText>(ViewIds.event_input)
        editText.inputType = InputType.TYPE_CLASS_TEXT

        // The positive button is given a placeholder listener so that the dialog creates the
        // button at all. Its real click handler is installed after show().
        val dialog =
            AlertDialog
                .Builder(requireContext())
                .setTitle(StringResources.add_event_title)
                .setView(view)
                .setPositiveButton(
                    StringResources.add_event_confirm,
                    { _, _ ->
                        // Will be overridden below to prevent auto-dismiss
                    },
                ).setNegativeButton(StringResources.add_event_cancel, null)
                .create()

        // show() must come before getButton, which returns no button before the dialog is shown.
        // The handler installed afterwards replaces the dialog's own handling, so the dialog is
        // only closed by the dismiss() in onAddEventConfirmed.
        dialog.show()
        dialog
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener {
                onAddEventConfirmed(editText, this, dialog)
            }
    }

    /**
     * The fragment is passed in explicitly because the permission request is made from inside the
     * result observer.
     */
    private fun onAddEventConfirmed(
        editText: EditText,
        fragment: NotificationSettingsFragment,
        dialog: AlertDialog,
    ) {
        val keyword = editText.text.toString()
        // The keyword is not trimmed, so whitespace-only input is still sent. With empty input or
        // no push token, nothing is sent and the dialog is still closed.
        if (keyword.isNotEmpty()) {
            val fcmToken = viewModel.fcmToken.value
            if (fcmToken != null) {
                // The dialog is closed right after this call, before any result. Errors therefore
                // show as a separate alert, and each confirmation adds its own observer for the
                // life of the view.
                val res = viewModel.subscribeEvent(keyword, fcmToken)
                res.observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            if (Logger.outputCount() > 0) {
                                Logger.info(null, "Successfully subscribed event $keyword")
                            }
                            // The keyword is only added to the ViewModel's list after the server
                            // confirmed, so the events list does not show it while the request is
                            // running.
                            viewModel.addEventSubscription(keyword)
                            NotificationsHelper.requestNotificationPermission(fragment)
                        }
                        Resource.Status.ERROR -> {
                            showAlert(
                                titleResId = StringResources.error_title,
                                messageResId = StringResources.subscription_error,
                            )
                            viewModel.removeEventSubscription(keyword) // revert
                        }
                        else -> {}
                    }
                } // res.observe
            }
        } // if (keyword.isNotEmpty())
        dialog.dismiss()
    }

    /**
     * Update channel subscription with selection changed in the adapter.
     */
    private fun updateChannelSubscription(
        channel: Channel,
        isChecked: Boolean,
    ) {
        // With no push token nothing is sent, and the toggled row is not reverted.
        viewModel.fcmToken.value?.let { fcmToken ->
            if (isChecked) {
                // On SUCCESS the pending subscription set is cleared. On ERROR only an alert is
                // shown and the adapter row keeps its toggled state.
                val data =
                    viewModel.subscribeChannel(channel, fcmToken)
                data.observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            viewModel.pendingSubscriptions.clear()
                        }
                        Resource.Status.ERROR ->
                            showAlert(
                                titleResId = StringResources.error_title,
                                messageResId = StringResources.subscription_error,
                            )
                        else -> {}
                    }
                }
            } else {
                // Mirrors the subscribe branch, but clears pendingUnsubscriptions on success and
                // uses the unsubscription error text.
                val data =
                    viewModel.unsubscribeChannel(channel, fcmToken)
                data.observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            viewModel.pendingUnsubscriptions.clear()
                        }
                        Resource.Status.ERROR -> {
                            showAlert(
                                titleResId = StringResources.error_title,
                                messageResId = StringResources.unsubscription_error,
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    // Unsubscribes a selected transport line, subscribes an unselected one; reverts the selection on error.
    private fun handleTransportLineClick(category: ChannelCategory) {
        // The adapter selection is changed before the request and reverted on error. With no push
        // token the click changes nothing.
        val token = viewModel.fcmToken.value
        // The current state comes from the adapter's selection, not from the ViewModel. For
        // example, if id 12 is selected, the click removes it at once, sends an unsubscribe
        // request, and puts it back on ERROR.
        val isChecked =
            transportSelectionAdapter
                .getSelected()
                .contains(category.id)
        if (isChecked) {
            token?.let { fcmToken ->
                transportSelectionAdapter.removeSelectedItem(category)
                // Each click creates a new request LiveData and observer. Rapid clicks on one line
                // can therefore leave several requests in flight, each with its own revert.
                val resource = viewModel.unsubscribeTransportLine(category, fcmToken)
                resource.observe(viewLifecycleOwner) { res ->
                    when (res.status) {
                        Resource.Status.SUCCESS -> {
                            if (Logger.outputCount() > 0) {
                                Logger.info(null, "Successfully unsubscribed transport line $category")
                            }
                        }
                        Resource.Status.ERROR -> {
                            showAlert(
                                titleResId = StringResources.error_title,
                                messageResId = StringResources.unsubscription_error,
                            )
                            transportSelectionAdapter.setSelectedItem(category) // revert
                        }
                        else -> {}
                    }
                }
            } // token?.let
        } else {
            token?.let { fcmToken ->
                transportSelectionAdapter.setSelectedItem(category)
                val res = viewModel.subscribeTransportLine(category, fcmToken)
                res.observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            // Unlike channel toggles, here the notification permission is only
                            // requested once the server confirmed the subscription.
                            NotificationsHelper.requestNotificationPermission(this@NotificationSettingsFragment)
                        }
                        Resource.Status.ERROR -> {
                            showAlert(
                                titleResId = StringResources.error_title,
                                messageResId = StringResources.subscription_error,
                            )
                            transportSelectionAdapter.removeSelectedItem(category) // revert
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Callback called when events are received.
     * Updates the events adapter accordingly.
     */
    private val eventsObserver =
        Observer<List<String>> { events -> onEventsReceived(events) }

    /**
     * Both conditions must hold for a request: a push token is present and the keyword is in the
     * current keyword list. Otherwise the call does nothing.
     */
    private fun unsubscribeEvent(event: String) {
        viewModel.fcmToken.value?.let { fcmToken ->
            if (viewModel.getKeywordsLiveData().value?.contains(event) == true) {
                val resource = viewModel.unsubscribeEvent(event, fcmToken)
                resource.observe(viewLifecycleOwner) { res ->
                    when (res.status) {
                        Resource.Status.SUCCESS -> {
                            if (Logger.outputCount() > 0) {
                                Logger.info(null, "Successfully unsubscribed event $event")
                            }
                        }
                        Resource.Status.ERROR -> {
                            showAlert(
                                titleResId = StringResources.error_title,
                                messageResId = StringResources.subscription_error,
                            )
                            // On error the keyword is added back to the ViewModel's list, and the
                            // keyword observer puts it back on screen.
                            viewModel.addEventSubscription(event)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, any access through binding or transportSelection throws until onCreateView runs
        // again.
        _binding = null
    }

    // --- Callbacks from LiveData observers ---

    /**
     * Callback executed when channels are loaded.
     * Filters channels and updates the adapters.
     *
     * @param channels Optional list of all channels available
     */
    private fun onChannelsChanged(channels: List<Channel>?) {
        // A null list from a successful resource is ignored, so the adapters keep whatever they
        // showed before.
        if (Logger.outputCount() > 0) {
            Logger.verbose(null, "onChannelsChanged $channels")
        }
        if (channels != null) {
            // Get visible channels
            val visibleChannels: List<Channel> = viewModel.getVisibleChannels(channels)

            // Get main channel categories
            val activeChannels: List<ChannelCategory> =
                viewModel.getMainChannelCategories(visibleChannels)

            // Get keywords of the visible channels
            val allKeywords: List<String> = viewModel.getMainChannelKeywords(visibleChannels)

            // Update notifications panel with visible channels
            updatePushChannels(visibleChannels)
            // Update filter panel with the categories
            updateTransportLines(activeChannels)
            // Update events list with the keywords
            if (allKeywords.isNotEmpty()) {
                updateEventSubscriptions(allKeywords)
            }
            showBottomNavigation()

            // The description appears 1000 ms after channels load. The coroutine belongs to the
            // view lifecycle, so it ends with the view it shows the description in.
            viewLifecycleOwner.lifecycleScope.launch {
                // Every SUCCESS emission schedules its own reveal. The binding is read only after
                // the delay, while the view still exists, since the scope is cancelled with the
                // view.
                delay(1000)
                binding.subtitleView.setVisible(true)
            }
        }
    }

    /**
     * Updates the transport lines adapter with the provided list of items.
     *
     * @param items List of [ChannelCategory] items to display in the list.
     */
    private fun updateTransportLines(items: List<ChannelCategory>) {
        transportSelectionAdapter.setTransportLines(items)
    }

    /**
     * Updates the push notification channel settings adapter with the provided list of channels.
     *
     * @param items List of [Channel] items to display in the settings.
     */
    private fun updatePushChannels(items: List<Channel>) {
        pushSettingsAdapter.setChannels(items)
    }

    /**
     * Updates the event subscriptions adapter with the provided list of event strings.
     *
     * @param items List of event strings for subscriptions.
     */
    private fun updateEventSubscriptions(items: List<String>) {
        eventSubscriptionAdapter.setEvents(items)
    }

    /**
     * Callback executed when subscribed channels are received.
     * Updates the subscribed channels in the push settings adapter.
     *
     * @param channels List of subscribed channel ids
     */
    private fun onSubscribedChannelsReceived(channels: List<Int>) {
        if (Logger.outputCount() > 0) {
            Logger.debug(null, "Got new subscribed channels: $channels")
        }
        // The whole set of subscribed ids is replaced, so an id missing from the list shows as
        // unsubscribed.
        pushSettingsAdapter.setSubscribedChannels(channels)
    }

    /**
     * Callback executed when transport lines (subscriptions) are received.
     * Updates the selected transport lines in the adapter.
     *
     * @param transportLines List of subscribed transport line ids
     */
    private fun onTransportLinesReceived(transportLines: List<Int>) {
        if (Logger.outputCount() > 0) {
            Logger.debug(null, "Got new subscribed transport lines: $transportLines")
        }
        // Also replaces the whole selection. A server update that comes while a click's request is
        // running overwrites that click's optimistic change.
        transportSelectionAdapter.setSelectedTransportLines(transportLines)
    }

    /**
     * Callback executed when events are received.
     * Updates the events adapter and shows the empty text when there are none.
     *
     * @param events List of event strings
     */
    private fun onEventsReceived(events: List<String>) {
        if (Logger.outputCount() > 0) {
            Logger.debug(null, "Got new subscribed events: $events")
        }
        eventSubscriptionAdapter.setEvents(events)
        // With no events, only the empty-state text shows; otherwise the list and its label show
        // and the empty text is hidden.
        if (events.isEmpty()) {
            binding.header.textViewTwo.visibility = View.VISIBLE
            binding.header.recyclerView.visibility = View.GONE
            binding.header.textView.visibility = View.GONE
        } else {
            binding.header.textViewTwo.visibility = View.GONE
            binding.header.recyclerView.visibility = View.VISIBLE
            binding.header.textView.visibility = View.VISIBLE
        }
    }

    /**
     * Called when user explicitly declines TOS acceptance.
     * Clears the subscribed channels and removes all subscriptions.
     */
    private fun onUserDeclinedTOS() {
        if (Logger.outputCount() > 0) {
            Logger.debug(null, "User didn't accept terms")
        }
        // The local list is cleared first and all rows are redrawn, so the toggles turn off even
        // if no token exists and no request is sent.
        pushSettingsAdapter.setSubscribedChannels(emptyList())
        pushSettingsAdapter.notifyDataSetChanged()
        val fcmToken = viewModel.fcmToken.value
        fcmToken?.let {
            // On SUCCESS the ViewModel's subscription state and both pending sets are reset. On
            // ERROR only an alert is shown, and the rows stay cleared even though the server kept
            // the subscriptions.
            viewModel.removeAllSubscriptions(it).observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        viewModel.resetSubscriptions()
                        viewModel.pendingSubscriptions.clear()
                        viewModel.pendingUnsubscriptions.clear()
                    }
                    Resource.Status.ERROR ->
                        showAlert(
                            titleResId = StringResources.error_title,
                            messageResId = StringResources.subscription_error,
                        )
                    else -> {}
                }
            }
        }
    }
}
