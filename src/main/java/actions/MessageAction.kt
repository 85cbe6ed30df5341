package actions

/** The screens name the content type (surveys are told apart) the message sink is handed by this name. */
typealias MessageAction = app.content.ContentType
