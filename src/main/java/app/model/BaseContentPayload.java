/*
 * Abstract serializable base that stores a final ActionType named type and requires subclasses to
 * supply getId. At class load, two lazy holders are made in PUBLICATION mode: one for the
 * ActionType serializer and one for the class serializer, which BaseContentPayloadCompanion reads.
 * writeSelf writes type as descriptor element 0, using the first holder.
 */
package app.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import org.jetbrains.annotations.NotNull;

@Serializable
public abstract class BaseContentPayload {
    @NotNull
    public static final BaseContentPayloadCompanion Companion = new BaseContentPayloadCompanion();
    public static final Lazy[] childSerializers;
    /**
     * Typed as Object but holds a Lazy; it must be cast to Lazy and then its value to KSerializer.
     */
    public static final Object cachedSerializer;
    public final ActionType type;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // In PUBLICATION mode, concurrent first reads may each run the factory, but all callers
        // share the first value stored.
        childSerializers = new Lazy[]{LazyKt.lazy(mode, new ModelSerializerFactory(12))};
        cachedSerializer = LazyKt.lazy(mode, new ModelSerializerFactory(13));
    }

    public BaseContentPayload(ActionType type) {
        this.type = type;
    }

    // Writes the properties declared in this class.
    public static final void writeSelf(BaseContentPayload self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The first read builds the ActionType serializer; later writes reuse it.
        KSerializer serializer = (KSerializer) childSerializers[0].getValue();
        ActionType type = self.type;
        output.encodeSerializableElement(serialDesc, 0, serializer, type);
    }

    /**
     * The int argument is ignored; only type is stored.
     */
    public BaseContentPayload(ActionType type, int marker) {
        this.type = type;
    }

    public abstract String getId();
}
