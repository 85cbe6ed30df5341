/*
 * Immutable value type for a rectangle given by lower-left and upper-right corner coordinates,
 * with field-by-field equality, a matching hash and a readable string form; the constructor stores
 * values as given without checking order or range.
 */
package geocoding2;

public final class GeographicBounds {
    public final double lowerLeftLatitude;
    public final double lowerLeftLongitude;
    public final double upperRightLatitude;
    public final double upperRightLongitude;

    public GeographicBounds(double lowerLeftLatitude, double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
        this.lowerLeftLatitude = lowerLeftLatitude;
        this.lowerLeftLongitude = lowerLeftLongitude;
        this.upperRightLatitude = upperRightLatitude;
        this.upperRightLongitude = upperRightLongitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GeographicBounds)) return false;
        GeographicBounds means = (GeographicBounds) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // Double.hashCode, so equal objects hash alike.
        if (Double.compare(this.lowerLeftLatitude, means.lowerLeftLatitude) != 0) return false;
        if (Double.compare(this.lowerLeftLongitude, means.lowerLeftLongitude) != 0) return false;
        if (Double.compare(this.upperRightLatitude, means.upperRightLatitude) != 0) return false;
        return Double.compare(this.upperRightLongitude, means.upperRightLongitude) == 0;
    }

    @Override
    public final int hashCode() {
        // 31-based hash folding the fields in from lowerLeftLatitude; all-zero coordinates hash to
        // 0.
        return Double.hashCode(this.upperRightLongitude) + ((Double.hashCode(this.upperRightLatitude) + ((Double.hashCode(this.lowerLeftLongitude) + (Double.hashCode(this.lowerLeftLatitude) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "GeographicBounds(lowerLeftLatitude=" + this.lowerLeftLatitude + ", lowerLeftLongitude=" + this.lowerLeftLongitude + ", upperRightLatitude=" + this.upperRightLatitude + ", upperRightLongitude=" + this.upperRightLongitude + ')';
    }
}
