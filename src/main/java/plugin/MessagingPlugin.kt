package plugin

/** The Flutter messaging plug-in (not in the sources): whether the SDK it exposes to Dart is initialised. */
class MessagingPlugin {
    var isInitialized = false
}
