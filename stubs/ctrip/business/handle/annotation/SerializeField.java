// Stand-in for the host's field marker of the binary service protocol; the in-process server reads fields by name instead.
package ctrip.business.handle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeField {
    String format() default "";

    int index() default 0;

    int length() default 0;

    boolean require() default false;

    String serverType() default "";

    SerializeType type() default SerializeType.Default;
}
