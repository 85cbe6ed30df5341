package repository

import app.messaging.actions.ActionStorage
import kotlinx.coroutines.CoroutineDispatcher

/** The messaging screens' local values: [storage], read and written on [dispatcher]. */
class LocalRepository(val dispatcher: CoroutineDispatcher, val storage: ActionStorage)
