// Stand-in for the host's request body encodings (None = the bean's fields, JsonPB = the bean's JSON body).
package ctrip.business.util;

public enum CommEncodingType {
    None, JsonPB, PB, Json
}
