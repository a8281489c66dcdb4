// Stand-in for the host's keep-marker annotation: marks classes and members kept from shrinking; no effect here.
package ctrip.foundation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ProguardKeep {
}
