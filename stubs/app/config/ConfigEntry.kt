// Stand-in for the media library's config entry that MediaProviderConfig implements (no members are called).
// Library: not named by the first commit; no use of it tells which library it is.
package app.config

interface ConfigEntry
