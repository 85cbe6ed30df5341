package settings

import component.ComponentConfig
import store.Storage

/** Where fetched settings are kept. */
class SettingsStore(val storage: Storage)

/** The settings repository of the messaging's graph: its store, JSON and the component's configuration; the sources call none of its members. */
class SettingsRepository(val settingsStore: SettingsStore, val json: rh.c_2, val componentConfig: ComponentConfig)
