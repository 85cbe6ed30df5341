// Stand-in for the media player's provider that MediaProviderConfig builds (no members are called).
package player.provider

interface MediaProvider
