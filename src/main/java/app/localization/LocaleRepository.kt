package app.localization

import app.conversation3.ServiceFactory

/** Gives the locale provider that [localeProviderFactory] builds. */
class LocaleRepository(private val localeProviderFactory: ServiceFactory) : ie.c_2<Any?> {
    override fun get(): Any? = localeProviderFactory.get()
}
