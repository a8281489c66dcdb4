// Stand-in for the host's service request envelope: the request bean, its encoding, the response type and a token.
package ctrip.business;

import ctrip.business.util.CommEncodingType;

public class BusinessRequestEntity {
    private CtripBusinessBean requestBean;
    private CommEncodingType encodingType = CommEncodingType.None;
    private Class<?> responseClass;
    private String token = "";
    private boolean shortConn;

    public static BusinessRequestEntity getInstance() {
        return new BusinessRequestEntity();
    }

    public static BusinessRequestEntity getInstance(CtripBusinessBean bean, CommEncodingType encodingType, Class<?> responseClass) {
        BusinessRequestEntity entity = new BusinessRequestEntity();
        entity.requestBean = bean;
        entity.encodingType = encodingType;
        entity.responseClass = responseClass;
        return entity;
    }

    public CtripBusinessBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(CtripBusinessBean requestBean) {
        this.requestBean = requestBean;
    }

    public CommEncodingType getEncodingType() {
        return encodingType;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isShortConn() {
        return shortConn;
    }

    public void setShortConn(boolean shortConn) {
        this.shortConn = shortConn;
    }
}
