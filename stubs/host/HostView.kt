// A library's host view type under its short name; its body is not in the sources.
package host

interface HostView
