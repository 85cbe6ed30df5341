/*
 * Keeps the result and label across calls to MessageLogEntryMapper.resumeWithStatus; invokeSuspend
 * saves its argument, sets label's top bit and passes only the mapper and itself.
 */
package requests;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithStatus extends hg.c_2 {
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithStatus(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithStatus(this.mapper, this);
    }
}
