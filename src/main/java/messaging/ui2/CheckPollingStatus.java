/*
 * Data-free event value with one shared INSTANCE. Equality is by type alone, so any
 * CheckPollingStatus equals any other, even one built with the public constructor.
 */
package messaging.ui2;

import ui.ImageComposables;

public final class CheckPollingStatus extends ImageComposables
{
    public static final CheckPollingStatus INSTANCE;
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof CheckPollingStatus);
    }
    
    @Override
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with the type-only equals for every instance.
        return -1575307891;
    }
    
    @Override
    public final String toString() {
        return "CheckPollingStatus";
    }
    
    static {
        INSTANCE = new CheckPollingStatus();
    }
    
    public CheckPollingStatus() {
        super(0);
    }
}
