// Stands in for Compose's PressGestureScope under the name the clickable's press code uses.
package gesture

typealias UiState = o1.PressScope
