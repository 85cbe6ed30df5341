package featureflags

/** The SDK's feature switches (`features.FeatureFlags` is its alias); the first commit reads none of them. */
class FeatureFlagManager
