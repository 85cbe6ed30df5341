/*
 * Resumption object for ConversationScreenRepository.handleFileUploadResponse. invokeSuspend
 * records the resumed value, sets the sign bit of label and re-enters handleFileUploadResponse
 * with three null arguments and itself.
 */
package messaging.ui2;

import app.form.FocusEvent;
import repository.ConversationScreenRepository;

public final class HandleFileUploadResponseContinuation extends hg.c_2
{
    public Object result;
    public int label;
    public final ConversationScreenRepository owner;
    /**
     * url and attachment are never set in this class; values placed here by the owner stay with
     * this object between re-entries.
     */
    public String url;
    public FocusEvent attachment;
    
    public HandleFileUploadResponseContinuation(final ConversationScreenRepository owner, final hg.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleFileUploadResponse(null, null, null, this);
    }
}
