package auth.signin

/** A Pigeon result callback under the name the local-auth handler uses: the plug-ins' error replies. */
typealias AuthCallback = app.errors.ErrorMapper
