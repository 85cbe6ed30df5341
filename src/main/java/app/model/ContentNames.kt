package app.model

// The screens' helpers name the model's classes by other names; these point them at the model's.

/** A message body. */
typealias MessageContent = BaseContent

/** The kind of a message body; [value] is its name on the wire. */
typealias MessageType = ContentType

/** A message's delivery status (pending, sent, failed). */
typealias MessageStatus = ContentPayload

/** The author of a message. */
typealias Author = MessageAuthor

/** A file message body. */
typealias FileContent = FileMessage

/** A form message body. */
typealias FormContent = FormPayload

/** The user's answers to a form. */
typealias FormResponseContent = FormResponse

/** A field of a form or form response. */
typealias FormField = ActionPayload

/** A form's text, email and select fields, as the form-response mapping names them. */
typealias TextPayload = TextField
typealias EmailPayload = Email
typealias SelectPayload = SelectField

/** An action attached to a message body (reply, link, postback, web view, ...). */
typealias MessageAction = BaseContentPayload

/** Who produced a message body. */
typealias MessageSource = SourceType

/** A carousel message body. */
internal typealias CarouselContent = Carousel

/** The logged-in user with the way its calls are authenticated. */
typealias AuthenticatedUser = User

/** A user authenticated with a JWT. */
typealias JwtAuth = Jwt

/** A user authenticated with a session token. */
typealias SessionTokenAuth = SessionToken

/** The token an authenticated user's calls carry. */
val TokenBase.token: String get() = value

/** The wire name of a content type ("text", "file", "formResponse", ...). */
val ContentType.value: String
    get() = when (this) {
        ContentType.TEXT -> "text"
        ContentType.FILE -> "file"
        ContentType.FORM -> "form"
        ContentType.FORM_RESPONSE -> "formResponse"
        ContentType.CAROUSEL -> "carousel"
        ContentType.IMAGE -> "image"
        ContentType.UNSUPPORTED -> "unsupported"
    }

/** The id of a form field. */
val ActionPayload.id: String
    get() = when (this) {
        is TextField -> id
        is Email -> id
        is SelectField -> id
        else -> ""
    }
