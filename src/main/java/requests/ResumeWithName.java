/*
 * Holds a message, a String name and the last result between calls to
 * MessageLogEntryMapper.resumeWithName; invokeSuspend saves its argument, sets label's sign bit
 * and calls resumeWithName with null and itself.
 */
package requests;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithName extends hg.c_2 {
    public Object message;
    public Object result;
    public final MessageLogEntryMapper mapper;
    public String name;
    public int label;

    public ResumeWithName(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithName(this.mapper, null, this);
    }
}
