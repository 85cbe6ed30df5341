/*
 * Abstract serializable base that stores a final StatusType named type. At class load, two lazy
 * holders are made in PUBLICATION mode: one for the StatusType serializer and one for the class
 * serializer. The static serializer method and ContentPayloadCompanion both lead to the second
 * holder. writeSelf writes type as descriptor element 0, using the first holder.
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
public abstract class ContentPayload {
    @NotNull
    public static final ContentPayloadCompanion Companion = new ContentPayloadCompanion();
    public static final Lazy[] childSerializers;
    /**
     * Holds a Lazy typed as Object; callers cast it to Lazy and then to KSerializer.
     */
    public static final Object cachedSerializer;
    public final StatusType type;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // PUBLICATION mode means concurrent first reads all end up with the first value stored.
        childSerializers = new Lazy[]{LazyKt.lazy(mode, new LazySerializers(22))};
        cachedSerializer = LazyKt.lazy(mode, new LazySerializers(23));
    }

    /** The status's serializer, as the model's serializer factory reads it. */
    public static KSerializer serializer() {
        // Routes through the Companion instance, so both entry points share one cached serializer.
        return Companion.serializer();
    }

    public ContentPayload(StatusType type) {
        this.type = type;
    }

    // Writes the properties declared in this class.
    public static final void writeSelf(ContentPayload self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The StatusType serializer is built on first use and then reused.
        KSerializer serializer = (KSerializer) childSerializers[0].getValue();
        StatusType type = self.type;
        output.encodeSerializableElement(serialDesc, 0, serializer, type);
    }

    /**
     * The int argument is not read; this constructor only assigns type.
     */
    public ContentPayload(StatusType type, int marker) {
        this.type = type;
    }
}
