/*
 * Holds an OperationResult.Failure and the last result between calls to
 * MessageLogEntryMapper.resumeWithRange; invokeSuspend saves its argument, sets label's sign bit
 * and calls resumeWithRange with null and itself.
 */
package requests;

import app.conversation.state.OperationResult;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithRange extends hg.c_2 {
    public OperationResult.Failure range;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithRange(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithRange(this.mapper, null, this);
    }
}
