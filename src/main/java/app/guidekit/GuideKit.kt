package app.guidekit

/** The help-centre kit, [guidekit.GuideKit], under the name the view-model factory uses. */
typealias GuideKit = guidekit.GuideKit
