package ui

/**
 * The base of the conversation screen's events (send a text, load more messages, typing, upload
 * files, start/stop/resume...), which the screen hands to its view model's `dispatchAction`.
 * It goes by several names: `action.ConversationScreenAction` (the view model's),
 * `app.images.ImageComposables`, `messaging.action.ImageComposables` and
 * `dispatch.FileDispatchDescriptor` are aliases of this one; the Java events extend this name.
 * [kind] is the constructor tag the subclasses pass (always 0 for screen events).
 */
abstract class ImageComposables(@Suppress("UNUSED_PARAMETER") kind: Int = 0) {
    companion object {
        /** The storage [name].[key] of [type]'s values (the messaging's graph makes its storages with it). */
        @JvmStatic
        fun createMessagingInstance(name: String, context: android.content.Context, type: store.StorageType, key: String): store.Storage =
            util.createStorage("$name.$key", context, converter.JsonConverter(kotlinx.serialization.json.Json { ignoreUnknownKeys = true }), type)

        /** The shrunk name n9.a_2 also serves Material's MaterialResources.getColorStateList (a calendar item's colours). */
        @JvmStatic
        fun c0(context: android.content.Context, array: android.content.res.TypedArray, index: Int): android.content.res.ColorStateList? =
            com.google.android.material.resources.MaterialResources.getColorStateList(context, array, index)
    }
}
