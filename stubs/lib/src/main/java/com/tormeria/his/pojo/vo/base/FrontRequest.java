/*
 * Stand-in for the maker's HIS front library (com.tormeria.his), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.his.pojo.vo.base;

/**
 * A request to a HIS front machine: the calling channel, the organisation, a transaction id and the body.
 */
public class FrontRequest<T> {

    private String channel;
    private String channelName;
    private String organCode;
    private String transactionId;
    private T body;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getOrganCode() {
        return organCode;
    }

    public void setOrganCode(String organCode) {
        this.organCode = organCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
