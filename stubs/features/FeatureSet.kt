// Stand-in for a library's set of supported feature names (what a provider reports it offers).
package features

class FeatureSet(val features: Set<String> = emptySet()) {
    fun contains(feature: String): Boolean = feature in features
}
