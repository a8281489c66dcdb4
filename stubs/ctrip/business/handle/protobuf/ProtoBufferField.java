// Stand-in for the host's protobuf field marker; the in-process server reads fields by name instead.
package ctrip.business.handle.protobuf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoBufferField {
    enum Datatype { INT32, INT64, BOOL, STRING, DOUBLE, MESSAGE }

    enum Label { OPTIONAL, REQUIRED, REPEATED }

    Datatype type() default Datatype.STRING;

    int tag() default 0;

    Label label() default Label.OPTIONAL;
}
