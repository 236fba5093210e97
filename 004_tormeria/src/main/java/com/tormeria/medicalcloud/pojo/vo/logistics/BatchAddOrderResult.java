/*
 * Holds the result of a batch order submission, split into a list of successful entries and a list
 * of failed ones. Every entry carries a bspOrderNo. A success entry pairs it with a mailNo, and a
 * failure entry pairs it with a message. Neither list has a default, so either stays null until
 * its setter is called.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics;

import java.util.List;

public class BatchAddOrderResult {

    /**
     * Getters return these lists themselves, not copies, so changes made through a returned list
     * also change this object.
     */
    private List<SuccessResultBean> successResult;
    private List<FailResultBean> failResult;

    public List<SuccessResultBean> getSuccessResult() {
        return successResult;
    }

    public void setSuccessResult(List<SuccessResultBean> successResult) {
        this.successResult = successResult;
    }

    public List<FailResultBean> getFailResult() {
        return failResult;
    }

    public void setFailResult(List<FailResultBean> failResult) {
        this.failResult = failResult;
    }

    public static class SuccessResultBean {

        private String mailNo;
        private String bspOrderNo;

        public String getMailNo() {
            return mailNo;
        }

        public void setMailNo(String mailNo) {
            this.mailNo = mailNo;
        }

        public String getBspOrderNo() {
            return bspOrderNo;
        }

        public void setBspOrderNo(String bspOrderNo) {
            this.bspOrderNo = bspOrderNo;
        }
    }

    public static class FailResultBean {

        private String bspOrderNo;
        private String message;

        public String getBspOrderNo() {
            return bspOrderNo;
        }

        public void setBspOrderNo(String bspOrderNo) {
            this.bspOrderNo = bspOrderNo;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
