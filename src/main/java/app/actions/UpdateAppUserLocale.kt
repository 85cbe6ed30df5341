/*
 * Public action that sends the device locale string for the app user.
 */
package app.actions

data class UpdateAppUserLocale(val deviceLocale: String) : Action()
