package app.localauth

/** The local-auth Pigeon API that [LocalAuthApiSetup] serves; its handlers reach the plug-in, [AuthPlugin]. */
interface AuthApi
