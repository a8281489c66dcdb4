// Stand-in for the host's legacy view model base: a copyable bundle of display fields.
package ctrip.business;

import java.io.Serializable;

public class ViewModel implements Serializable, Cloneable {
    @Override
    public ViewModel clone() {
        try {
            return (ViewModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
