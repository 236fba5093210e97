package com.tormeria.medicalcloud.pojo.vo;

import com.tormeria.medicalcloud.pojo.yb.BaseinfoEntity;

import java.util.List;

/**
 * Holds the parsed patient query result; the lists are stored by reference, so changes made
 * through a getter's result show up in this object.
 */
public class YbPatientInfoResponse {
    /**
     * Raw List, so elements are not type-checked and callers must cast what they read.
     */
    private List idetinfo;
    private BaseinfoEntity baseinfo;
    private List<Insuinfo> insuinfo;
    /**
     * insuinfo and insuinfos are separate fields; equals and hashCode treat them independently, so
     * setting only one leaves the other null.
     */
    private List<Insuinfo> insuinfos;


    public List getIdetinfo() {
        return this.idetinfo;
    }

    public BaseinfoEntity getBaseinfo() {
        return this.baseinfo;
    }

    public List<Insuinfo> getInsuinfo() {
        return this.insuinfo;
    }

    public List<Insuinfo> getInsuinfos() {
        return this.insuinfos;
    }

    public void setIdetinfo(final List idetinfo) {
        this.idetinfo = idetinfo;
    }

    public void setBaseinfo(final BaseinfoEntity baseinfo) {
        this.baseinfo = baseinfo;
    }

    public void setInsuinfo(final List<Insuinfo> insuinfo) {
        this.insuinfo = insuinfo;
    }

    public void setInsuinfos(final List<Insuinfo> insuinfos) {
        this.insuinfos = insuinfos;
    }

    /**
     * Two responses are equal when all four fields match, with null equal to null; lists compare
     * element by element in order.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof YbPatientInfoResponse)) {
            return false;
        } else {
            YbPatientInfoResponse other = (YbPatientInfoResponse)o;
            // The canEqual check keeps equality symmetric if a subclass narrows what it accepts.
            if (!other.canEqual(this)) {
                return false;
            } else {
                label59: {
                    Object this$idetinfo = this.getIdetinfo();
                    Object other$idetinfo = other.getIdetinfo();
                    if (this$idetinfo == null) {
                        if (other$idetinfo == null) {
                            break label59;
                        }
                    } else if (this$idetinfo.equals(other$idetinfo)) {
                        break label59;
                    }

                    return false;
                }

                Object this$baseinfo = this.getBaseinfo();
                Object other$baseinfo = other.getBaseinfo();
                if (this$baseinfo == null) {
                    if (other$baseinfo != null) {
                        return false;
                    }
                } else if (!this$baseinfo.equals(other$baseinfo)) {
                    return false;
                }

                Object this$insuinfo = this.getInsuinfo();
                Object other$insuinfo = other.getInsuinfo();
                if (this$insuinfo == null) {
                    if (other$insuinfo != null) {
                        return false;
                    }
                } else if (!this$insuinfo.equals(other$insuinfo)) {
                    return false;
                }

                Object this$insuinfos = this.getInsuinfos();
                Object other$insuinfos = other.getInsuinfos();
                if (this$insuinfos == null) {
                    if (other$insuinfos != null) {
                        return false;
                    }
                } else if (!this$insuinfos.equals(other$insuinfos)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof YbPatientInfoResponse;
    }

    /**
     * Uses the same fields as equals, so the equals and hashCode contract holds; null fields add
     * 43 instead of a hash.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $idetinfo = this.getIdetinfo();
        result = result * 59 + ($idetinfo == null ? 43 : $idetinfo.hashCode());
        Object $baseinfo = this.getBaseinfo();
        result = result * 59 + ($baseinfo == null ? 43 : $baseinfo.hashCode());
        Object $insuinfo = this.getInsuinfo();
        result = result * 59 + ($insuinfo == null ? 43 : $insuinfo.hashCode());
        Object $insuinfos = this.getInsuinfos();
        result = result * 59 + ($insuinfos == null ? 43 : $insuinfos.hashCode());
        return result;
    }

    public String toString() {
        return "YbPatientInfoResponse(idetinfo=" + this.getIdetinfo() + ", baseinfo=" + this.getBaseinfo() + ", insuinfo=" + this.getInsuinfo() + ", insuinfos=" + this.getInsuinfos() + ")";
    }
}
