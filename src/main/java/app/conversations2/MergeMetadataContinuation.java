/*
 * Resume state for ConversationCache.mergeMetadata, keeping an Object key and a Map of properties.
 */
package app.conversations2;

import errors.ApiException;
import java.util.Map;

public final class MergeMetadataContinuation extends hg.c_2 {
    public Object result;
    public int label;
    public Object key;
    public Map properties;
    public final ConversationCache owner;
    public MergeMetadataContinuation(ConversationCache o, hg.c_2 c) { super(c); owner = o; }
    /**
     * mergeMetadata gets three nulls and this last; ApiException is the only checked exception
     * that passes through.
     */
    @Override public final Object invokeSuspend(Object r) throws ApiException { this.result = r; this.label |= 0x80000000;
        return owner.mergeMetadata(null, null, null, this); }
}
