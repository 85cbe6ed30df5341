/*
 * Serializer for RoutingStatus, created once as INSTANCE from every RoutingStatus entry in
 * declaration order, with UNKNOWN passed to the EnumSerializer parent as its default value.
 */
package app.model;

import messaging.serializers.EnumSerializer;

public final class StatusSerializer extends EnumSerializer {
    /**
     * The entries list is copied into a RoutingStatus array, because the parent constructor takes
     * an array.
     */
    public static final StatusSerializer INSTANCE = new StatusSerializer((Enum[]) RoutingStatus.getEntries().toArray(new RoutingStatus[0]), RoutingStatus.UNKNOWN);

    public StatusSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
