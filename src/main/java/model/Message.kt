package model

/** A message, under the name the list repository's loaders use. */
typealias Message = app.model.Message
