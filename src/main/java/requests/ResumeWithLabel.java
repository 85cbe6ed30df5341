/*
 * Here label is a String field and the int counter is state; invokeSuspend saves its argument,
 * sets state's sign bit and calls MessageLogEntryMapper.resumeWithLabel with null and itself.
 */
package requests;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithLabel extends hg.c_2 {
    public String label;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public int state;

    public ResumeWithLabel(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        state |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithLabel(this.mapper, null, this);
    }
}
