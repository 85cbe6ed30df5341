package keyvalue

/** How a storage turns its values into text, under the name the session factory hands it by. */
typealias SerializerAdapter = storage.StorageSerializer
