package velvelor

/** The conversation extension sheet under the name the back handler uses. */
typealias VelveLorFragment = app.velvelor.VelveLorBottomSheetFragment
