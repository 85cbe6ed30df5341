/*
 * Adapts WebView callbacks by kind. With kind 0, target is a ConversationExtensionView: the client
 * reads and writes its pageLoaded, urlOverridden and hasLoadError flags and forwards titles,
 * navigation, dismissals and link clicks to the view's config callbacks. With any other kind it
 * uses the default WebViewClient behaviour, except that request-based URL overrides load into a
 * WebViewHolder's web view. The flags link the callbacks. Any error callback sets hasLoadError,
 * which stops onPageFinished from reporting anything. An overridden link sets urlOverridden, which
 * makes page start and finish treat the load as a fresh navigation.
 */
package ui.conversation.extension

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import web.WebViewHolder
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

public class ConversationWebViewClient(val target: Any, val kind: Int) : WebViewClient() {
    override fun onPageFinished(view: WebView?, pageUrl: String?) {
        when (kind) {
            0 -> {
                val extensionView = target as ConversationExtensionView
                super.onPageFinished(view, pageUrl)
                val url = view?.url
                val strippedUrl = if (url != null) ("^https?://").toRegex().replaceFirst(url, "") else null

                // Reports only when progress is 100 and no error callback has flagged a load
                // error.
                if (view != null && view.progress == 100 && !extensionView.hasLoadError) {
                    // Only report real page titles, not ones that merely repeat the URL.
                    if (view.title != strippedUrl && view.title != view.url) {
                        extensionView.config.onTitleUpdate(view.title)
                    }
                    // onNavigate fires for the first finished page and, once a link has been
                    // overridden, on every finish while urlOverridden stays set.
                    if (!extensionView.pageLoaded || extensionView.urlOverridden) {
                        extensionView.config.onNavigate()
                        extensionView.pageLoaded = true
                    }
                }
            }

            else -> super.onPageFinished(view, pageUrl)
        }
    }

    override fun onPageStarted(view: WebView?, startedUrl: String?, favicon: Bitmap?) {
        when (kind) {
            0 -> {
                super.onPageStarted(view, startedUrl, favicon)
                val extensionView = target as ConversationExtensionView
                // In effect this clears pageLoaded only when urlOverridden is set, since otherwise
                // it is either already false or left true; the finish handler then reports the new
                // page.
                if (!extensionView.pageLoaded || extensionView.urlOverridden) {
                    extensionView.pageLoaded = false
                }
            }

            else -> super.onPageStarted(view, startedUrl, favicon)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        when (kind) {
            0 -> {
                val extensionView = target as ConversationExtensionView
                // Only main-frame failures dismiss the extension; failed subresources fall through
                // to the default handling alone.
                if (request?.isForMainFrame == true) {
                    extensionView.config.onDismiss()
                    extensionView.hasLoadError = true
                }

                super.onReceivedError(view, request, error)
            }

            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        when (kind) {
            0 -> {
                val extensionView = target as ConversationExtensionView
                // This overload carries no request, so every error it reports dismisses the view
                // and flags hasLoadError.
                extensionView.config.onDismiss()
                extensionView.hasLoadError = true

                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        when (kind) {
            0 -> {
                val extensionView = target as ConversationExtensionView
                // An HTTP error status on the main document counts as a load error, which also
                // suppresses the title and navigation reports in onPageFinished.
                if (request?.isForMainFrame == true) {
                    extensionView.config.onDismiss()
                    extensionView.hasLoadError = true
                }

                super.onReceivedHttpError(view, request, response)
            }

            else -> super.onReceivedHttpError(view, request, response)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when (kind) {
            0 -> {
                val extensionView = target as ConversationExtensionView
                val uri: Uri? = request?.url
                val validUrl = uri != null && URLUtil.isValidUrl(uri.toString())

                return when {
                    // Returning true tells the WebView the load is handled, so a valid main-frame
                    // link does not navigate in place and is handed to onLinkClicked instead.
                    request != null && request.isForMainFrame && validUrl -> {
                        extensionView.urlOverridden = true
                        extensionView.notifyUrlChanged()
                        request.url?.let { extensionView.config.onLinkClicked(it.toString()) }
                        true
                    }
                    else -> super.shouldOverrideUrlLoading(view, request)
                }
            }

            else -> {
                // The URL is loaded explicitly into the holder's web view, and true keeps the
                // WebView from loading it a second time; a null request throws on the non-null
                // assertion.
                val holder = target as WebViewHolder
                holder.binding.webView.loadUrl(request!!.url.toString())
                true
            }
        }
    }

    /**
     * This string overload has no frame information, so with kind 0 every valid URL is taken over,
     * not only main-frame ones.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when (kind) {
            0 -> {
                val extensionView = target as ConversationExtensionView
                return when {
                    url != null && URLUtil.isValidUrl(url) -> {
                        extensionView.urlOverridden = true
                        extensionView.notifyUrlChanged()
                        extensionView.config.onLinkClicked(url)
                        true
                    }
                    else -> super.shouldOverrideUrlLoading(view, url)
                }
            }

            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }
}
