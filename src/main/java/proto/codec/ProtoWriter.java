/*
 * Declares writes to an output. startMessage hands back a FieldVisitor, while beginNestedMessage
 * hands back another ProtoWriter. The primitive writes take only a value.
 */
package proto.codec;

import app.actions.FlexibleHolder;

import schema.ErrorCodes;

import types.JsonType;

public interface ProtoWriter {

    
    public abstract void writeField(ErrorCodes descriptor, int index);

    FieldVisitor startMessage(ErrorCodes descriptor);

    ProtoWriter beginNestedMessage(ErrorCodes descriptor);



    void flush();




    void writeByte(byte value);


    void writeShort(short value);

    void writeInt(int value);

    void writeLong(long value);



    void writeFloat(float value);



    void writeDouble(double value);

    void writeBoolean(boolean value);

    void writeChar(char value);

    void writeString(String value);

    /**
     * Pairs a JsonType with an untyped value, unlike the primitive writes, which need no type.
     */
    void writeValue(JsonType type, Object value);

    FlexibleHolder getBuffer();
}
