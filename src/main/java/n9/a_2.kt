package n9

/** The screen events' base under the name the activity and form events extend. */
typealias a_2 = ui.ImageComposables
