package app.model

/** An action attached to a message body (reply, link, share, ...); the same class as [BaseContentPayload]. */
typealias FormAction = BaseContentPayload
