// Stand-in for the media library's config entry that MediaProviderConfig implements (no members are called).
package app.config

interface ConfigEntry
