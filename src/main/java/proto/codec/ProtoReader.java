/*
 * Every read takes the descriptor of the structure being read. The primitive reads also take a
 * field index and return that field as a Java primitive or String. readMessageField and readGroup
 * take a JsonType and the field's previous value and return an Object.
 */
package proto.codec;

import app.actions.FlexibleHolder;

import schema.ErrorCodes;


import types.JsonType;

/**
 * Reads fields of a described structure by index; every method takes the structure's ErrorCodes
 * descriptor (ElementDescriptor was another name of it).
 */
public interface ProtoReader {


    public abstract void beginMessage(ErrorCodes descriptor);

    Object readMessageField(ErrorCodes descriptor, int index, JsonType type, Object previousValue);



    Object readGroup(ErrorCodes descriptor, int index, JsonType type, Object previousValue);



    /**
     * Returns an int that depends only on the descriptor.
     */
    int getFieldCount(ErrorCodes descriptor);

    int readInt(ErrorCodes descriptor, int index);

    long readLong(ErrorCodes descriptor, int index);

    float readFloat(ErrorCodes descriptor, int index);

    double readDouble(ErrorCodes descriptor, int index);

    boolean readBoolean(ErrorCodes descriptor, int index);

    String readString(ErrorCodes descriptor, int index);

    byte readByte(ErrorCodes descriptor, int index);

    short readShort(ErrorCodes descriptor, int index);

    char readChar(ErrorCodes descriptor, int index);

    /**
     * Has the same FlexibleHolder accessor as ProtoWriter.
     */
    FlexibleHolder getBuffer();

    /**
     * Returns a Decoder for the field at the index rather than a decoded value.
     */
    Decoder readMessage(ErrorCodes descriptor, int index);
}
