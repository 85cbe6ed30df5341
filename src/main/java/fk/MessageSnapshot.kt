package fk

/** A conversation as it stands before or after a received message is added to it (`app.model.Conversation`). */
interface MessageSnapshot
