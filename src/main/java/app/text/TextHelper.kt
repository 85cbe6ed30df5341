package app.text

/** The content types, looked up by their value (fromValue), under the name the message callbacks use. */
typealias TextHelper = app.content.ContentType
