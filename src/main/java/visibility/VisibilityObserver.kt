package visibility

/** What tells the SDK's component whether the app is in view; the sources call none of its members. */
class VisibilityObserver
