/*
 * Resumption object for ConversationScreenRepository.uploadFile. invokeSuspend keeps the resumed
 * value in result, sets the sign bit of label and re-enters uploadFile with a null first argument
 * and itself.
 */
package messaging.ui2;

import java.util.LinkedHashMap;

import repository.ConversationScreenRepository;

public final class UploadFileContinuation extends hg.c_2
{
    /**
     * Public and unset here; a map stored by the owner keeps its insertion order and stays with
     * this object.
     */
    public LinkedHashMap fields;
    public Object result;
    public int label;
    public final ConversationScreenRepository owner;
    
    public UploadFileContinuation(final ConversationScreenRepository owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadFile(null, this);
    }
}
