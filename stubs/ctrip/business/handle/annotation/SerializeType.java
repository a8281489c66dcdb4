// Stand-in for the host's wire-type names of the binary service protocol (only marks fields here).
package ctrip.business.handle.annotation;

public enum SerializeType {
    Default, Dynamic, Int4, Int10, Boolean, DateTime, Decimal, Price, List, NullableClass
}
