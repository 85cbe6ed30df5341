package tl

/** The stored form's serializer under the short name the stored screen state's forms map names (SupportSerializerFactory 28). */
internal typealias e_2 = app.brilera.StoredFormSerializer
