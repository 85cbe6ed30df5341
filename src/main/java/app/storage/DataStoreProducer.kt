package app.storage

import android.content.Context
import app.messaging.actions.MessagingStorage
import app.messaging.actions.SerializerAction
import store.StorageType
import util.createStorage

/** The storage [name], its values written through [serializer]'s converter, kept as [storagePath] says. */
fun DataStoreProducer(name: String, context: Context, serializer: SerializerAction, storagePath: StorageType): MessagingStorage =
    createStorage(name, context, serializer.serializer, storagePath)
