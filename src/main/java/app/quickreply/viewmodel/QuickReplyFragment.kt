package app.quickreply.viewmodel

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.guidekit.GuideKit
import app.messaging.MessagingEventDispatcher
import app.velvelor.VelveLorViewModelFactory

/**
 * The fragment of the article screen, owner of its [QuickReplyViewModel] (built by
 * `app.velvelor.VelveLorViewModelFactory` from the [guideKit] and [eventDispatcher] whoever shows it sets). It shows no
 * view of its own. It is shown as a sheet over the conversation (a dialog: `wl.l`, GuideArticleCoroutine case 25).
 */
class QuickReplyFragment : DialogFragment() {
    lateinit var guideKit: GuideKit
    lateinit var eventDispatcher: MessagingEventDispatcher

    internal val guideArticleViewerViewModel: QuickReplyViewModel by lazy {
        ViewModelProvider(this, VelveLorViewModelFactory(guideKit, eventDispatcher, this, arguments))[QuickReplyViewModel::class.java]
    }
}
