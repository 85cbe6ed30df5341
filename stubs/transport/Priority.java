// Stands in for the transport runtime's transport context (served in transport-runtime, whose class the code's calls don't fit): a backend and an event priority.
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
