/*
 * Declares callbacks that take an ErrorCodes descriptor for visiting a structure's fields by
 * index.
 */
package proto.codec;

import schema.ErrorCodes;

import types.JsonType;

public interface FieldVisitor {

    void visitField(ErrorCodes descriptor, int index, JsonType value, Object target);


    boolean hasNext(ErrorCodes descriptor);

    void beginMessage(ErrorCodes descriptor);
}
