/*
 * Holds the single credential value passed to the get-credential callback.
 */
package app.credentials

import j.y_2

class CredentialResult(val credential: y_2)
