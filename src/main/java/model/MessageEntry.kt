package model

/** A message log entry showing a message, by the name the log's item clicks give it. */
typealias MessageEntry = lm.MessageEntry
