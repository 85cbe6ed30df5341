package app.session

import app.config.SessionConfig

/** A session, with what it runs in. */
class Session(val config: SessionConfig)
