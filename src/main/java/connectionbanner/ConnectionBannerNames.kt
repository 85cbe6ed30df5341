package connectionbanner

/** The connection banner's rendering and state under the names the conversation screen's mapper uses. */
typealias ConnectionBannerRendering = chat.connection.ConnectionBannerRendering
typealias ConnectionBannerState = chat.connection.ConnectionBannerState
