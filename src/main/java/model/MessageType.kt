package model

/**
 * The kinds of message the message log tells apart, as its type switch (`messaging.ui2.MessageTypeSwitchMap`) names
 * them: the model's content types with lists, locations and uploads besides.
 */
enum class MessageType { TEXT, FILE, FILE_UPLOAD, FORM, FORM_RESPONSE, IMAGE, CAROUSEL, LIST, LOCATION, UNSUPPORTED }
