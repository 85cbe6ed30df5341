/*
 * Supplies ViewModels to the saved-state framework, which passes each one a SavedStateHandle. Both
 * constructors share the event dispatcher and differ in the single extra dependency they store;
 * create casts that dependency back according to mode.
 */
package app.velvelor

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.guidekit.GuideKit
import app.messaging.MessagingEventDispatcher
import messaging.analytics.MessagingEventReporter
import app.quickreply.viewmodel.QuickReplyFragment
import app.quickreply.viewmodel.QuickReplyViewModel

/**
 * Each constructor fixes which ViewModel `create` builds: mode 0 builds
 * VelveLorViewModel, and mode 1 builds QuickReplyViewModel.
 */
class VelveLorViewModelFactory : AbstractSavedStateViewModelFactory {

    /**
     * Set only by the constructors, to 0 or 1.
     */
    private val mode: Int
    /**
     * Holds a MessagingEventReporter in mode 0 or a GuideKit in mode 1; create relies on this
     * pairing for its cast.
     */
    private val dependency: Any?
    private val messagingEventDispatcher: MessagingEventDispatcher

    constructor(
        owner: VelveLorBottomSheetFragment,
        defaultArgs: Bundle?,
        analyticsProcessor: MessagingEventReporter,
        messagingEventDispatcher: MessagingEventDispatcher
    ) : super(owner, defaultArgs) {
        this.messagingEventDispatcher = messagingEventDispatcher
        this.dependency = analyticsProcessor
        this.mode = 0
    }

    constructor(
        guideKit: GuideKit,
        messagingEventDispatcher: MessagingEventDispatcher,
        owner: QuickReplyFragment,
        defaultArgs: Bundle?
    ) : super(owner, defaultArgs) {
        this.messagingEventDispatcher = messagingEventDispatcher
        this.dependency = guideKit
        this.mode = 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // key and modelClass are not consulted, so the result depends on mode alone. Any mode
        // other than 0 builds QuickReplyViewModel, which ignores the handle.
        return when (mode) {
            0 -> VelveLorViewModel(
                handle,
                dependency as MessagingEventReporter,
                messagingEventDispatcher
            ) as T
            else -> QuickReplyViewModel(
                dependency as GuideKit,
                messagingEventDispatcher
            ) as T
        }
    }
}
