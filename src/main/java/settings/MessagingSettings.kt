package settings

import store.StorageType

/** The messaging SDK's settings that its storages are made with. */
data class MessagingSettings(val storageType: StorageType = StorageType.BASIC)
