/*
 * Holds a Message, a String text, a result and a state between calls to
 * MessageLogEntryMapper.resumeWithResource; invokeSuspend stores its argument in state rather than
 * result, sets label's sign bit and re-enters with null and itself.
 */
package requests;

import app.model.Message;

import app.processing.MessageLogEntryMapper;

public final class ResumeWithResource extends hg.c_2 {
    public int label;
    public Message message;
    public Object result;
    public String text;
    public Object state;
    public final MessageLogEntryMapper mapper;

    public ResumeWithResource(MessageLogEntryMapper mapper, hg.c_2 completion) {
        super(completion);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        label |= Integer.MIN_VALUE;
        return MessageLogEntryMapper.resumeWithResource(this.mapper, null, this);
    }
}
