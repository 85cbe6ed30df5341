package app.converter

/** The bottom sheet's rendering builder (kind 28) under the name the conversations list's rendering update uses. */
typealias PluginHandler = bottomsheetbuilder.BottomSheetBuilder
