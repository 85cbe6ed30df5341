package platform

/** The JSON a storage keeps its values in, under the name the session factory reads it by. */
typealias Serializer = serialization.JsonSerializer
