/*
 * Builds one object per call to get, choosing the recipe by forcedIndex. Each branch reads the
 * first, second and third provider in that order, casts the values to the types it needs and
 * passes them on. Indexes 0 to 10 each have a branch of their own, and any other value, negatives
 * included, builds a SettingsRepository. The class keeps no result between calls, so each get runs
 * its branch and calls its providers again.
 */
package wiring

import android.content.Context
import component.ComponentConfig
import app.conversation.state.ConversationKit
import conversationsettings.ConversationSettings
import events.FrontendEventsRepository
import java.io.File
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import locale.LocaleProvider
import localization.LocalizedConfig
import network.HeaderInterceptor
import proactive.ProactiveMessagingManager
import proactivemessaging.ProactiveMessagingImpl
import q4.s
import repository.ConversationRepositoryImpl
import settings.SettingsRepository
import settings.SettingsStore
import si.l
import store.StorageType
import ui.ImageComposables
import uh.c0_2

/**
 * Builds one of several dependencies, selected by [forcedIndex], from three upstream providers.
 */
class ServiceFactory(
    firstProvider: ie.c_2<*>,
    secondProvider: ie.c_2<*>,
    thirdProvider: ie.c_2<*>,
    val forcedIndex: Int
) : ie.b_2 {

    /**
     * The primary constructor's provider parameters are plain parameters, not properties, so these
     * fields get their values in the init block below.
     */
    val firstProvider: ie.c_2<*>
    val secondProvider: ie.c_2<*>
    val thirdProvider: ie.c_2<*>

    init {
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
    }

    // The leading argument is accepted but not used.
    constructor(
        module: Any?,
        firstProvider: ie.c_2<*>,
        secondProvider: ie.c_2<*>,
        thirdProvider: ie.c_2<*>,
        forcedIndex: Int
    ) : this(firstProvider, secondProvider, thirdProvider, forcedIndex)

    /**
     * A provider whose value is not of the type a branch casts to makes the cast throw before
     * anything is built, and a null value fails too, since every target type is non-null.
     */
    override fun get(): Any? = forcedIndex.let {
        when (it) {
            // Index 0 hands the context, the locale provider and the flag to LocalizedConfig in
            // provider order.
            0 -> {
                val context = firstProvider.get() as Context
                val locProvider = secondProvider.get() as LocaleProvider
                val accountStatus = thirdProvider.get() as Boolean
                LocalizedConfig(context, locProvider, accountStatus)
            }

            // Index 1 differs from index 2 in its name string and in taking its last argument from
            // the settings field of a ConversationSettings rather than from a String provider.
            1 -> {
                val context = firstProvider.get() as Context
                val storageType = secondProvider.get() as StorageType
                val messagingSettings = thirdProvider.get() as ConversationSettings
                ImageComposables.createMessagingInstance(
                    "zendesk.messaging.android.internal.conversationslistscreen",
                    context,
                    storageType,
                    messagingSettings.settings
                )
            }

            2 -> {
                val context = firstProvider.get() as Context
                val storageType = secondProvider.get() as StorageType
                val appId = thirdProvider.get() as String
                ImageComposables.createMessagingInstance("zendesk.messaging.android", context, storageType, appId)
            }

            // Index 3 hands the three values to ConversationRepositoryImpl in provider order.
            3 -> {
                val frontendEventsRepository = firstProvider.get() as FrontendEventsRepository
                val coroutineScope = secondProvider.get() as CoroutineScope
                val conversationKit = thirdProvider.get() as ConversationKit
                ConversationRepositoryImpl(
                    frontendEventsRepository,
                    coroutineScope,
                    conversationKit
                )
            }

            // The logging value goes to builder.a before the header value, then k is set from the
            // cache directory and the builder is handed to c0_2; index 9 runs the same steps.
            4 -> {
                val loggingInterceptor = firstProvider.get() as ji.c_2
                val headerInterceptor = secondProvider.get() as HeaderInterceptor
                val cacheDir = thirdProvider.get() as File
                val builder = uh.b0_2()
                builder.a(loggingInterceptor)
                builder.a(headerInterceptor)
                builder.k = uh.f_2(cacheDir)
                c0_2(builder)
            }

            // Indexes 5, 8 and 10 run identical steps: the base URL goes to builder.i, the client
            // is stored in field e, the converter goes to method e, and the result of j is
            // returned.
            5 -> {
                val baseUrl = firstProvider.get() as String
                val okHttpClient = secondProvider.get() as c0_2
                val converterFactory = thirdProvider.get() as l
                Objects.requireNonNull(okHttpClient, "client == null")
                val builder = s(4)
                builder.i(baseUrl)
                builder.e = okHttpClient
                builder.e(converterFactory)
                builder.j()
            }

            6 -> {
                val frontendEventsRepository = firstProvider.get() as FrontendEventsRepository
                val dispatcherIO = secondProvider.get() as CoroutineDispatcher
                val proactiveMessagingManager = thirdProvider.get() as ProactiveMessagingManager
                ProactiveMessagingImpl()
            }

            // Index 7 matches 5, 8 and 10, except that the base URL is read from the
            // ComponentConfig's baseUrl field instead of from a String provider.
            7 -> {
                val componentConfig = firstProvider.get() as ComponentConfig
                val okHttpClient = secondProvider.get() as c0_2
                val converterFactory = thirdProvider.get() as l
                Objects.requireNonNull(okHttpClient, "client == null")
                val builder = s(4)
                builder.i(componentConfig.baseUrl)
                builder.e = okHttpClient
                builder.e(converterFactory)
                builder.j()
            }

            8 -> {
                val baseUrl = firstProvider.get() as String
                val okHttpClient = secondProvider.get() as c0_2
                val converterFactory = thirdProvider.get() as l
                Objects.requireNonNull(okHttpClient, "client == null")
                val builder = s(4)
                builder.i(baseUrl)
                builder.e = okHttpClient
                builder.e(converterFactory)
                builder.j()
            }

            9 -> {
                val loggingInterceptor = firstProvider.get() as ji.c_2
                val headerInterceptor = secondProvider.get() as HeaderInterceptor
                val cacheDir = thirdProvider.get() as File
                val builder = uh.b0_2()
                builder.a(loggingInterceptor)
                builder.a(headerInterceptor)
                builder.k = uh.f_2(cacheDir)
                c0_2(builder)
            }

            10 -> {
                val baseUrl = firstProvider.get() as String
                val okHttpClient = secondProvider.get() as c0_2
                val converterFactory = thirdProvider.get() as l
                Objects.requireNonNull(okHttpClient, "client == null")
                val builder = s(4)
                builder.i(baseUrl)
                builder.e = okHttpClient
                builder.e(converterFactory)
                builder.j()
            }

            else -> {
                // Any index not matched above lands here, so an index of 11 or -1 builds a
                // SettingsRepository from a SettingsStore, the value cast to rh.c_2 and a
                // ComponentConfig.
                val settingsStore = firstProvider.get() as SettingsStore
                val json = secondProvider.get() as rh.c_2
                val componentConfig = thirdProvider.get() as ComponentConfig
                SettingsRepository(settingsStore, json, componentConfig)
            }
        }
    }
}
