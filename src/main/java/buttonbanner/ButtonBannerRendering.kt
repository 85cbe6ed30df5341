package buttonbanner

/** The button banner's rendering under the name the conversation screen's banner mapping uses. */
typealias ButtonBannerRendering = app.banner.BannerRendering
