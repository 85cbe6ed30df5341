/*
 * Holds an UpdateConversationMetadata action and the last result between calls to
 * MessageLogEntryMapper.resumeWithCursor; invokeSuspend saves its argument, sets label's sign bit
 * and calls resumeWithCursor with null and itself.
 */
package requests;

import app.actions.UpdateConversationMetadata;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithCursor extends hg.c_2 {
    public UpdateConversationMetadata action;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithCursor(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithCursor(this.mapper, null, this);
    }
}
