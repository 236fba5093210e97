package com.tormeria.medicalcloud.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * Generic envelope for a response whose payload is carried in output; every header field is a raw
 * String with no parsing or validation here.
 */
@ApiModel
public class YbBaseResponse<T> {
    /**
     * Field names keep their underscore spelling, so serialized keys match the wire names only as
     * long as these names are not camel-cased.
     */
    @ApiModelProperty(value = "交易状态码")
    private String infcode;
    @ApiModelProperty(value = "接收方报文 ID")
    private String inf_refmsgid;
    @ApiModelProperty(value = "接收报文时间")
    private String refmsg_time;
    @ApiModelProperty(value = "")
    private String respond_time;
    @ApiModelProperty(value = "接收报文时间")
    private String err_msg;
    @ApiModelProperty(value = "错误信息")
    private String cainfo;
    @ApiModelProperty(value = "")
    private String signtype;
    @ApiModelProperty(value = "")
    private String warn_msg;
    @ApiModelProperty(value = "交易输出")
    private T output;
    /**
     * The no-argument constructor plus setters lets a JSON or bean mapper build the object field
     * by field.
     */
    public YbBaseResponse() {
    }

    public String getInfcode() {
        return this.infcode;
    }

    public String getInf_refmsgid() {
        return this.inf_refmsgid;
    }

    public String getRefmsg_time() {
        return this.refmsg_time;
    }

    public String getRespond_time() {
        return this.respond_time;
    }

    public String getErr_msg() {
        return this.err_msg;
    }

    public String getCainfo() {
        return this.cainfo;
    }

    public String getSigntype() {
        return this.signtype;
    }

    public String getWarn_msg() {
        return this.warn_msg;
    }

    public T getOutput() {
        return this.output;
    }

    public void setInfcode(final String infcode) {
        this.infcode = infcode;
    }

    public void setInf_refmsgid(final String inf_refmsgid) {
        this.inf_refmsgid = inf_refmsgid;
    }

    public void setRefmsg_time(final String refmsg_time) {
        this.refmsg_time = refmsg_time;
    }

    public void setRespond_time(final String respond_time) {
        this.respond_time = respond_time;
    }

    public void setErr_msg(final String err_msg) {
        this.err_msg = err_msg;
    }

    public void setCainfo(final String cainfo) {
        this.cainfo = cainfo;
    }

    public void setSigntype(final String signtype) {
        this.signtype = signtype;
    }

    public void setWarn_msg(final String warn_msg) {
        this.warn_msg = warn_msg;
    }

    public void setOutput(final T output) {
        this.output = output;
    }

    /**
     * Equal only when all nine fields match, with two nulls counting as equal; output is compared
     * with its own equals, so the payload type decides deep equality.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof YbBaseResponse)) {
            return false;
        } else {
            // The cast is raw, so responses with different type arguments can still compare equal
            // if their field values match.
            YbBaseResponse<?> other = (YbBaseResponse)o;
            // Asking the other side through canEqual keeps equality symmetric when a subclass
            // overrides canEqual to refuse plain instances.
            if (!other.canEqual(this)) {
                return false;
            } else {
                label151: {
                    Object this$infcode = this.getInfcode();
                    Object other$infcode = other.getInfcode();
                    if (this$infcode == null) {
                        if (other$infcode == null) {
                            break label151;
                        }
                    } else if (this$infcode.equals(other$infcode)) {
                        break label151;
                    }

                    return false;
                }

                Object this$inf_refmsgid = this.getInf_refmsgid();
                Object other$inf_refmsgid = other.getInf_refmsgid();
                if (this$inf_refmsgid == null) {
                    if (other$inf_refmsgid != null) {
                        return false;
                    }
                } else if (!this$inf_refmsgid.equals(other$inf_refmsgid)) {
                    return false;
                }

                label137: {
                    Object this$refmsg_time = this.getRefmsg_time();
                    Object other$refmsg_time = other.getRefmsg_time();
                    if (this$refmsg_time == null) {
                        if (other$refmsg_time == null) {
                            break label137;
                        }
                    } else if (this$refmsg_time.equals(other$refmsg_time)) {
                        break label137;
                    }

                    return false;
                }

                Object this$respond_time = this.getRespond_time();
                Object other$respond_time = other.getRespond_time();
                if (this$respond_time == null) {
                    if (other$respond_time != null) {
                        return false;
                    }
                } else if (!this$respond_time.equals(other$respond_time)) {
                    return false;
                }

                Object this$err_msg = this.getErr_msg();
                Object other$err_msg = other.getErr_msg();
                if (this$err_msg == null) {
                    if (other$err_msg != null) {
                        return false;
                    }
                } else if (!this$err_msg.equals(other$err_msg)) {
                    return false;
                }

                Object this$cainfo = this.getCainfo();
                Object other$cainfo = other.getCainfo();
                if (this$cainfo == null) {
                    if (other$cainfo != null) {
                        return false;
                    }
                } else if (!this$cainfo.equals(other$cainfo)) {
                    return false;
                }

                Object this$signtype = this.getSigntype();
                Object other$signtype = other.getSigntype();
                if (this$signtype == null) {
                    if (other$signtype != null) {
                        return false;
                    }
                } else if (!this$signtype.equals(other$signtype)) {
                    return false;
                }

                label95: {
                    Object this$warn_msg = this.getWarn_msg();
                    Object other$warn_msg = other.getWarn_msg();
                    if (this$warn_msg == null) {
                        if (other$warn_msg == null) {
                            break label95;
                        }
                    } else if (this$warn_msg.equals(other$warn_msg)) {
                        break label95;
                    }

                    return false;
                }

                // A null output only equals another null output; a non-null output is never
                // matched against null.
                Object this$output = this.getOutput();
                Object other$output = other.getOutput();
                if (this$output == null) {
                    if (other$output != null) {
                        return false;
                    }
                } else if (!this$output.equals(other$output)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * A subclass that adds fields should override this together with equals so its instances do
     * not equal base instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof YbBaseResponse;
    }

    /**
     * Any field included in equals must also be folded in here, or equal objects could hash
     * differently.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $infcode = this.getInfcode();
        // Each step multiplies by 59 and adds the field hash, or 43 for null; with only infcode
        // set to null the first step gives 1 * 59 + 43 = 102. Overflow simply wraps, as int
        // arithmetic does.
        result = result * 59 + ($infcode == null ? 43 : $infcode.hashCode());
        Object $inf_refmsgid = this.getInf_refmsgid();
        result = result * 59 + ($inf_refmsgid == null ? 43 : $inf_refmsgid.hashCode());
        Object $refmsg_time = this.getRefmsg_time();
        result = result * 59 + ($refmsg_time == null ? 43 : $refmsg_time.hashCode());
        Object $respond_time = this.getRespond_time();
        result = result * 59 + ($respond_time == null ? 43 : $respond_time.hashCode());
        Object $err_msg = this.getErr_msg();
        result = result * 59 + ($err_msg == null ? 43 : $err_msg.hashCode());
        Object $cainfo = this.getCainfo();
        result = result * 59 + ($cainfo == null ? 43 : $cainfo.hashCode());
        Object $signtype = this.getSigntype();
        result = result * 59 + ($signtype == null ? 43 : $signtype.hashCode());
        Object $warn_msg = this.getWarn_msg();
        result = result * 59 + ($warn_msg == null ? 43 : $warn_msg.hashCode());
        Object $output = this.getOutput();
        result = result * 59 + ($output == null ? 43 : $output.hashCode());
        return result;
    }

    /**
     * Prints every field including output, so whatever output's toString shows ends up in any log
     * of this object.
     */
    public String toString() {
        return "YbBaseResponse(infcode=" + this.getInfcode() + ", inf_refmsgid=" + this.getInf_refmsgid() + ", refmsg_time=" + this.getRefmsg_time() + ", respond_time=" + this.getRespond_time() + ", err_msg=" + this.getErr_msg() + ", cainfo=" + this.getCainfo() + ", signtype=" + this.getSigntype() + ", warn_msg=" + this.getWarn_msg() + ", output=" + this.getOutput() + ")";
    }


}
