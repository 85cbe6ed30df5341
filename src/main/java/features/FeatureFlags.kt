package features

/** The SDK's feature switches; the first commit reads none of them. */
class FeatureFlags
