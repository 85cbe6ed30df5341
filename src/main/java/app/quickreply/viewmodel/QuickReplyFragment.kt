/*
 * Builds the article sheet in two phases: onCreate fills any unset kit or event dispatcher from
 * the parent conversation fragment, and only after that is the view model built, lazily, on first
 * use. onCreateView wires an article content view above a horizontal attachment carousel. A
 * collector on the view model's state loads each new non-empty URL, rendering pending and then
 * loaded or failed. Link taps become view-model actions, and the view model's SendTextRequest
 * effects open a browser. onStart stretches the dialog's window to full size.
 */
package app.quickreply.viewmodel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.attachment.ArticleAttachmentCarouselAdapter
import app.article.attachment.ArticleAttachmentCarouselCellModel
import app.article.attachment.ArticleAttachmentCarouselCellState
import app.article.attachment.ArticleAttachmentCarouselItemDecoration
import app.article.attachment.ArticleAttachmentItem
import app.articleviewer.ArticleViewerRendering
import app.browser.Browsers
import app.dispatch.CallbackDispatcher
import app.events.ArticleViewerClosed
import app.guidekit.GuideKit
import app.messaging.MessagingEventDispatcher
import app.velvelor.VelveLorViewModelFactory
import app.webview.SendStatus
import com.allwin.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import listscreen.ConversationUiState
import retry.RetryErrorRendering
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView

/**
 * The article sheet over the conversation (a dialog: `wl.l`, GuideArticleCoroutine case 25 shows it with the article's URL),
 * owner of its [QuickReplyViewModel] (built by `app.velvelor.VelveLorViewModelFactory` from the [guideKit] and
 * [eventDispatcher]; where whoever shows it sets none, the conversation's fragment that holds it gives them). It shows the
 * article's page and its attachments; the page's links the kit can open open here, the others and the attachments in a
 * browser; back goes to the page before, or closes the sheet.
 */
class QuickReplyFragment : DialogFragment() {
    lateinit var guideKit: GuideKit
    lateinit var eventDispatcher: MessagingEventDispatcher

    /**
     * Lazy so the factory reads guideKit and eventDispatcher only after onCreate has set them;
     * reading it earlier throws on the uninitialized lateinit fields.
     */
    internal val guideArticleViewerViewModel: QuickReplyViewModel by lazy {
        ViewModelProvider(this, VelveLorViewModelFactory(guideKit, eventDispatcher, this, arguments))[QuickReplyViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val conversation = parentFragment as? messaging.ui2.ConversationFragment
        // When no kit was set, the sheet must sit inside a ConversationFragment, or the non-null
        // assertion throws.
        if (!::guideKit.isInitialized) guideKit = conversation!!.w
        if (!::eventDispatcher.isInitialized) {
            val host = conversation!!.conversationViewModel.messagingEventDispatcher
            // Wraps the host's dispatcher so that ArticleViewerClosed also dismisses the sheet
            // (allowing state loss) before every event, that one included, is forwarded to the
            // host.
            eventDispatcher = MessagingEventDispatcher { event -> if (event === ArticleViewerClosed) dismissAllowingStateLoss(); host.onEvent(event) }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val vm = guideArticleViewerViewModel
        val content = ArticleContentView(context)
        // The sheet's rendering: pending (kind 23), failed with its retry (kind 24) or loaded; its links and retry from the args.
        var rendering = ArticleViewerRendering()
        // Applies update to the current rendering. Any status but FAILED returns after
        // content.n(); FAILED sets the retry colour (keeping the current one when none is given)
        // and builds the error view, whose button calls the rendering's onRetryButtonClicked.
        fun render(update: (Any?) -> Any?) {
            rendering = update(rendering) as ArticleViewerRendering
            content.shouldOverrideUrl = rendering.shouldOverrideUrl
            if (rendering.state.status != SendStatus.FAILED) return content.n()
            content.Q = ArticleContentView.Rendering(e = ArticleContentView.State(rendering.state.retryColor ?: content.Q.e.b))
            content.errorView.render { retry ->
                val failed = CallbackDispatcher(6, content, getString(R.string.zuia_guide_article_view_article_failed_to_load_label))
                RetryErrorRendering(retry.toBuilder().onButtonClicked(rendering.onRetryButtonClicked).updateState { failed(it) })
            }
            content.m()
        }
        val adapter = ArticleAttachmentCarouselAdapter()
        val carousel = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val gap = resources.getDimensionPixelSize(R.dimen.zuia_horizontal_spacing_small)
            addItemDecoration(ArticleAttachmentCarouselItemDecoration().also { it.edgeSpacing = gap; it.startSpacing = gap; it.endSpacing = gap })
        }

        fun showAttachments(items: List<ArticleAttachmentItem>) {
            val theme = vm.stateFlow.value.theme
            val cell = ArticleAttachmentCarouselCellModel(d8.a2_2().also {
                it.e = { item -> vm.handleAction(OpenAttachmentAction(Attachment((item as ArticleAttachmentItem).contentUrl))) }
                it.i = ArticleAttachmentCarouselCellState(items, theme.onBackgroundColor, theme.actionColor, theme.actionColor)
            })
            adapter.cellState = cell.cellState
            adapter.onAttachmentClicked = cell.onAttachmentClicked
            // The adapter is attached on the first call only; later calls refresh the already
            // attached adapter.
            if (carousel.adapter == null) carousel.adapter = adapter else adapter.notifyDataSetChanged()
            // An empty list, as the failure path passes, hides the carousel entirely.
            carousel.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        }

        // Declared before load because load renders with args while args' retry lambda calls load;
        // args is assigned before any collector can call load.
        lateinit var args: ArticleViewerArgs
        suspend fun load(url: String) {
            vm.stateFlow.value.let { render(CallbackDispatcher(23, args, PendingState(it.theme, it.options))) }
            val kit = vm.guideKit as app.guide.ArticleUseCase
            // For a path such as "/hc/en-us/articles/360001234-Title" the group is "360001234",
            // since digits stop at the dash; a path without "/articles/<digits>" yields null,
            // which fails the load.
            val id = Regex("/articles/(\\d+)").find(Uri.parse(url).path.orEmpty())?.groupValues?.get(1)?.toLong()
            val result = if (id == null) Result.failure(IllegalArgumentException(url)) else kit.fetchArticle(id, { _, html -> content.load(html) }, url)
            result.onSuccess { items ->
                showAttachments(items)
                // Turns the state into DisplayedState, keeping its options, url and theme.
                vm.state.update { DisplayedState(it.options, it.url, it.theme) }
                render { ArticleViewerRendering(rendering.toBuilder().updateState { (it as ConversationUiState).copy(status = SendStatus.LOADED) }) }
            }.onFailure {
                showAttachments(emptyList())
                vm.stateFlow.value.let { render(CallbackDispatcher(24, args, FailedState(it.theme, it.options))) }
            }
        }
        // shouldOverrideUrl always returns true, so the content view never follows a link itself;
        // the view model decides each one.
        args = ArticleViewerArgs(
            shouldOverrideUrl = { url -> vm.handleAction(LoadUrlAction(url)); true },
            onRetryButtonClicked = { vm.handleAction(QuickReplyEvent.Refresh); viewLifecycleOwner.lifecycleScope.launch { load(vm.stateFlow.value.url) } },
        )

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Empty URLs are skipped and a repeated URL is not reloaded; each restart of the
                // STARTED block starts a new collection.
                launch { vm.stateFlow.map { it.url }.filter { it.isNotEmpty() }.distinctUntilChanged().collect { load(it) } }
                // Runs inside the same STARTED block, so effects are handled only while the sheet
                // is started.
                vm.events.collect { effect -> if (effect is SendTextRequest) startActivity(browserIntent(effect.text)) }
            }
        }
        // Only when the state has no URL yet, so a view model that already holds a page is not
        // sent back to the argument's URL.
        if (vm.stateFlow.value.url.isEmpty()) {
            arguments?.getString("GuideArticleViewerBottomSheetFragment.ARG_GUIDE_ARTICLE_URL")?.let { vm.handleAction(LoadUrlAction(it)) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(vm.stateFlow.value.theme.backgroundColor)
            // Zero height with weight 1 gives the content all the space the carousel's wrapped
            // height leaves.
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(carousel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back goes to the page before (the view model reports the viewer closed from the first page, and the sheet goes).
        (requireDialog() as androidx.activity.ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner, app.conversation2.BackPressedCallback(this, 3))
    }

    /** Views [url] in a browser: one of the device's browsers other than Chrome's channels where there is one, else whichever app views it. */
    private fun browserIntent(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        .also { intent -> Browsers.findNonChromeBrowsers(requireContext()).firstOrNull()?.let(intent::setPackage) }

    override fun onStart() {
        super.onStart()
        // Done after super.onStart on every start, so the dialog's window fills the screen in both
        // directions.
        requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
