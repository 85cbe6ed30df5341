package articles

/** How loading an article's content ended. */
enum class ResultHolderState { LOADED, FAILED }
