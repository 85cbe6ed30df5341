package dispatch

/** The conversation screen's event base, [ui.ImageComposables], under the name these callers use. */
typealias FileDispatchDescriptor = ui.ImageComposables
