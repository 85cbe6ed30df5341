package defaults

/** A default state the merged app.messaging2.IndexedProvider (kind 16) makes; its members are not in the sources. */
class DefaultState
