// Stand-in for the media player's provider that MediaProviderConfig builds (no members are called).
// Library: not named by the first commit; no use of it tells which library it is.
package player.provider

interface MediaProvider
