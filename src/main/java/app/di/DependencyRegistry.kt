package app.di

import android.content.Context
import app.messaging.actions.Converter
import kotlinx.serialization.json.Json
import store.StorageType

/** What the SDK's storages are made from: the context, the converter and Json they write with, and where they keep values. */
class DependencyRegistry(val context: Context, val jsonConverter: Converter, val storagePath: StorageType, val json: Json)
