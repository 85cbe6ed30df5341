// Stand-in for the media player's settings that MediaProviderConfig builds (no members are called).
// Library: not named by the first commit; no use of it tells which library it is.
package player.base

interface PlayerSettings
