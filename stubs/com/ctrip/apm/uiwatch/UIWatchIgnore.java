// Stand-in for the host's UI-watch marker: a page the render-time monitor leaves out.
package com.ctrip.apm.uiwatch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UIWatchIgnore {
}
