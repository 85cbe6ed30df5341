package features

/** The SDK's feature switches under the name the bootstrap uses. */
typealias FeatureFlags = featureflags.FeatureFlagManager
