package compose

/** The renderings' shared builder under the name the extension's header rendering uses. */
typealias ComposeStateUtils = builders.ComposeStateUtils
