// A media library's event type under its short name; its body is not in the sources.
package events

class PlaybackEvent
