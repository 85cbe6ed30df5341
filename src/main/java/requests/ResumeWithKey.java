/*
 * Keeps a String key, the result and label across calls to MessageLogEntryMapper.resumeWithKey;
 * invokeSuspend saves its argument, sets label's top bit and passes null plus itself back in.
 */
package requests;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithKey extends hg.c_2 {
    public Object result;
    public final MessageLogEntryMapper mapper;
    public String key;
    public int label;

    public ResumeWithKey(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithKey(this.mapper, null, this);
    }
}
