// Stand-ins for Compose's FocusInteraction.Focus and Unfocus.
package app.interaction

class FocusEvent

class UnfocusEvent(val focus: FocusEvent)
