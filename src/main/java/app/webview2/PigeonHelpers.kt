/*
 * Connects Android activity results, webview bridge channels and list types to app code.
 * handleActivityResult turns a non-OK result code into an exception and sends it through a
 * caller-given canceller, and invokeIfNotCancelled fits that role. Both setUp functions open one
 * Dispatcher per fixed channel name on a shared messenger and codec, then attach a numbered
 * handler, or a null handler when no target is given. The remaining functions convert attachment
 * data into article attachment items and any iterable into an ItemList, reusing existing lists and
 * builders where they can.
 */
package app.webview2

import android.os.CancellationSignal
import android.webkit.MimeTypeMap
import app.actions.FlexibleHolder
import app.article.attachment.ArticleAttachmentItem
import app.collection.ItemCollection
import app.collection.ItemList
import app.collection.ItemListBuilder
import attachments.AttachmentData
import cancellation.CancellationChecker
import credentials.ErrorEvent
import credentials.TaskJob
import instances.InstanceManager
import lifecycle.viewmodel.Dispatcher
import messenger.CallbackHolder
import messenger.MessengerBridge
import pigeon.InstanceManagerHandler
import pigeon.PigeonApiCodec
import pigeon.SslCertificateApi
import pigeon.SslCertificateHandler
import unnamed.ErrorLog
import vector.ItemVectorBuilder
import vector.SmallItemVector

/**
 * Has the same shape as handleActivityResult's cancelOnError parameter, so it can be passed there
 * to drop the error callback once the signal is cancelled.
 */
fun invokeIfNotCancelled(cancelSignal: CancellationSignal?, onResultOrException: () -> Unit) {
    if (!CancellationChecker.isCancelled(cancelSignal)) {
        onResultOrException()
    }
}

// onActivityResult handler edge-case logic
fun handleActivityResult(resultCode: Int,
        cancelOnError: (CancellationSignal?, () -> Unit) -> Unit,
        onError: (Exception) -> Unit,
        cancellationSignal: CancellationSignal?
    ): Boolean {

    // result's status code is not ok - fail
    if (resultCode != android.app.Activity.RESULT_OK) {
        // Any non-OK code starts with a generic cause that carries the code; code 2 gives
        // "activity with result code: 2 indicating not RESULT_OK".
        var cause: Exception = ErrorEvent("activity with result code: " + resultCode + " " +
                "indicating not RESULT_OK")
        // RESULT_CANCELED (0) counts as a user cancellation and replaces the generic cause with a
        // TaskJob.
        if (resultCode == android.app.Activity.RESULT_CANCELED) {
            cause = TaskJob("activity is cancelled by the user.")
        }

        // The error goes through the caller's canceller, not straight to onError, so a cancelled
        // signal can suppress it.
        cancelOnError(cancellationSignal) { onError(cause) }
        // True tells the caller that the result was used up as a failure.
        return true
    }
    // Only RESULT_OK (-1) reaches this point, and the caller goes on to handle the result.
    return false
}

fun setUpInstanceManager(binaryMessenger: MessengerBridge, instanceManager: InstanceManager?) {
    // Both channels share this one codec taken from the lazily created API codec.
    val codec = PigeonApiCodec.lazyCodec.value as CallbackHolder
    
    run {
        // This channel gets handler number 0 and the clear channel gets number 1, so the number
        // tells the shared handler class which call it serves.
        val removeStrongReferenceChannel = Dispatcher(binaryMessenger,
                            "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", codec, null, 4)
        // When the manager is null, the channel gets a null handler instead.
        if (instanceManager != null) {
            removeStrongReferenceChannel.setHandler(InstanceManagerHandler(instanceManager, 0))
        } else {
            removeStrongReferenceChannel.setHandler(null)
        }
    }

    run {
        val clearChannel = Dispatcher(binaryMessenger,
                            "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.clear", codec, null, 4)
        if (instanceManager != null) {
            clearChannel.setHandler(InstanceManagerHandler(instanceManager, 1))
        } else {
            clearChannel.setHandler(null)
        }
    }
}

fun setUpSslCertificate(binaryMessenger: MessengerBridge, api: SslCertificateApi?) {
    // The codec comes from the api's registrar manager and falls back to ErrorLog(13) when api,
    // registrar or manager is null.
    val codec = (api?.registrar as FlexibleHolder?)?.manager ?: ErrorLog(13)

    // The handler numbers 0 to 4 follow the channel order: getIssuedBy, getIssuedTo,
    // getValidNotAfter, getValidNotBefore, then getX509Certificate.
    run {
        val getIssuedByChannel = Dispatcher(binaryMessenger,
                            "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedBy", codec, null, 4)
        if (api != null) {
            getIssuedByChannel.setHandler(SslCertificateHandler(api, 0))
        } else {
            getIssuedByChannel.setHandler(null)
        }
    }

    run {
        val getIssuedToChannel = Dispatcher(binaryMessenger,
                            "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedTo", codec, null, 4)
        if (api != null) {
            getIssuedToChannel.setHandler(SslCertificateHandler(api, 1))
        } else {
            getIssuedToChannel.setHandler(null)
        }
    }

    run {
        val getValidNotAfterMsSinceEpochChannel = Dispatcher(binaryMessenger,
                         "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotAfterMsSinceEpoch", codec, null, 4)
        if (api != null) {
            getValidNotAfterMsSinceEpochChannel.setHandler(SslCertificateHandler(api, 2))
        } else {
            getValidNotAfterMsSinceEpochChannel.setHandler(null)
        }
    }

    run {
        val getValidNotBeforeMsSinceEpochChannel = Dispatcher(binaryMessenger,
                          "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotBeforeMsSinceEpoch", codec, null, 4)
        if (api != null) {
            getValidNotBeforeMsSinceEpochChannel.setHandler(SslCertificateHandler(api, 3))
        } else {
            getValidNotBeforeMsSinceEpochChannel.setHandler(null)
        }
    }

    run {
        val getX509CertificateChannel = Dispatcher(binaryMessenger,
                            "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getX509Certificate", codec, null, 4)
        if (api != null) {
            getX509CertificateChannel.setHandler(SslCertificateHandler(api, 4))
        } else {
            getX509CertificateChannel.setHandler(null)
        }
    }
}

fun List<AttachmentData>.toMediaFiles(): ArrayList<ArticleAttachmentItem> {
    // Attachments with an empty url are dropped before mapping, and a missing size becomes 0.
    return this.filter { it.url.isNotEmpty() }.mapTo(ArrayList()) {
        ArticleAttachmentItem(
            id = it.id,
            title = it.fileName,
            type = getFileExtension(it.fileName, it.contentType),
            size = it.size ?: 0L,
            contentUrl = it.url
        )
    }
}

private fun getFileExtension(fileName: String, contentType: String): String {
    return when {
        // The name gives the extension only when its last dot is neither the first nor the last
        // character: "report.pdf" gives "pdf", "a.tar.gz" gives "gz", and ".env" or "file." fall
        // through to the MIME type.
        fileName.contains(".") && fileName.lastIndexOf(".") != 0 && fileName.lastIndexOf(".") != fileName.length - 1 -> {
            fileName.substringAfterLast(".", "")
        }
        else -> {
            // An unknown or unmapped MIME type yields an empty extension.
            MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType) ?: ""
        }
    }
}

fun <E> Iterable<E>.toPersistentList(): ItemList {
    // Existing lists are returned unchanged and builders are built, so only other iterables are
    // copied.
    return when (this) {
        is ItemList -> this
        is ItemCollection -> this
        is ItemListBuilder -> (this as ItemVectorBuilder<E>).build()
        else -> {
            @Suppress("UNCHECKED_CAST")
            val empty = SmallItemVector.EMPTY as SmallItemVector<E>
            if (this is Collection<E>) {
                // With a buffer of length b, an n-element collection takes the direct copy when n
                // + b <= 32; if b is 0, a 20-element list is copied directly and a 40-element list
                // goes through the builder.
                val buffer = empty.buffer
                // An empty collection returns the shared EMPTY instance and allocates nothing.
                if (isEmpty()) {
                    return empty
                }
                // small results are copied into a single buffer, larger ones go through a builder
                if (size + buffer.size <= 32) {
                    // copyOf keeps the existing buffer entries and pads the array to n + b slots,
                    // which the loop then fills from index b.
                    val elements = buffer.copyOf(size + buffer.size)
                    var index = buffer.size
                    for (element in this) {
                        elements[index] = element
                        index++
                    }
                    return SmallItemVector(elements)
                }
                val builder = empty.builder()
                builder.addAll(this)
                return builder.build()
            }
            // A plain iterable has no known size, so it always goes through the builder.
            val builder = empty.builder()
            toCollection(builder)
            builder.build()
        }
    }
}
