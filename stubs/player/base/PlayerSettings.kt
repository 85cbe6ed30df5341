// Stand-in for the media player's settings that MediaProviderConfig builds (no members are called).
package player.base

interface PlayerSettings
