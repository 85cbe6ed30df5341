// Stands in for the transport runtime's event priority (not served).
package ranking;

public enum Tier {
    DEFAULT,
    VERY_LOW,
    HIGHEST,
}
