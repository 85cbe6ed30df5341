package app.render

import app.session.Session

/** What shows a session. */
fun interface Renderer {
    fun render(session: Session)
}
