/*
 * Abstract serializable base for content that stores a final ContentType. The no-argument
 * constructor falls back to UNSUPPORTED, and getSuppressed returns null unless a subclass
 * overrides it. Its class serializer sits in a lazy holder read by BaseContentCompanion.
 */
package app.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable
public abstract class BaseContent {
    @NotNull
    public static final BaseContentCompanion Companion = new BaseContentCompanion();
    /**
     * Holds a Lazy typed as Object; BaseContentCompanion casts it before use.
     */
    public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazySerializers(5));
    public final ContentType type;

    public BaseContent() {
        type = ContentType.UNSUPPORTED;
    }

    /**
     * Returns null, not false, so callers must handle a missing value.
     */
    public Boolean getSuppressed() {
        return null;
    }

    public BaseContent(ContentType type) {
        this.type = type;
    }
}
