package storage

import serialization.JsonSerializer

/** How a storage turns its values into text: [serializer]'s JSON. */
class StorageSerializer(val serializer: JsonSerializer)
