// A media library's event type under its short name; its body is not in the sources.
// Library: not named by the first commit; no use of it tells which library it is.
package events

class PlaybackEvent
