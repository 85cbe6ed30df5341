/*
 * An immutable pair of flags for a credential request. equals and hashCode both compare the flags
 * through the two-element list that asList builds.
 */
package auth.signin;

import java.util.List;

import kotlin.collections.a0_2;

import utils.EqualityUtils;

public final class CredentialOptionParams {

    public final boolean filterToAuthorized;

    public final boolean autoSelectEnabled;

    public CredentialOptionParams(boolean filterToAuthorized, boolean autoSelectEnabled) {
        this.filterToAuthorized = filterToAuthorized;
        this.autoSelectEnabled = autoSelectEnabled;
    }

    /**
     * Packs the flags in field order: filterToAuthorized first, then autoSelectEnabled.
     */
    public final List asList() {
        return a0_2.i(new Boolean[] {filterToAuthorized, autoSelectEnabled});
    }

    @Override
    public final boolean equals(Object other) {
        // The type test runs first, so null or a different class is rejected before the identity
        // shortcut.
        if (!(other instanceof CredentialOptionParams)) return false;
        if (this == other) return true;
        // Two instances are equal when both flags match position by position; for example (true,
        // false) is not equal to (false, true).
        return EqualityUtils.deepEquals(asList(), ((CredentialOptionParams) other).asList());
    }

    @Override
    public final int hashCode() {
        // Derived from the same list as equals, so equal instances get equal hash codes.
        return asList().hashCode();
    }

    @Override
    public final String toString() {
        return "GetCredentialRequestGoogleIdOptionParams("
                + "filterToAuthorized="
                + filterToAuthorized
                + ", autoSelectEnabled="
                + autoSelectEnabled
                + ")";
    }
}
