// Stands in for the transport runtime's transport context (not served): a backend and an event priority.
package transport;

import ranking.Tier;

public final class Priority {
    public final String backendName;
    public final Tier tier;

    public Priority(String backendName, Tier tier) {
        this.backendName = backendName;
        this.tier = tier;
    }

    public Priority withTier(Tier tier) {
        return new Priority(backendName, tier);
    }
}
