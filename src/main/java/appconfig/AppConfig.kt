package appconfig

/** The app's configuration in the messaging graph, or a part of it by [kind] (16); its members are not in the sources. */
class AppConfig(val parent: AppConfig?, val kind: Int)
