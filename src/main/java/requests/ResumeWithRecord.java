/*
 * Keeps the result and label across calls to MessageLogEntryMapper.resumeWithRecord; invokeSuspend
 * saves its argument, sets label's top bit and passes null plus itself back in.
 */
package requests;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithRecord extends hg.c_2 {
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int label;

    public ResumeWithRecord(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithRecord(this.mapper, null, this);
    }
}
