/*
 * Represents a response with no fields. Any two plain instances are equal, all of them hash to the
 * constant 1, and all print the same fixed string.
 */
package com.tormeria.medicalcloud.pojo.vo.logistics.ems;

public class EmsMainNoNofityResVO {

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof EmsMainNoNofityResVO)) return false;
        final EmsMainNoNofityResVO other = (EmsMainNoNofityResVO) o;
        if (!other.canEqual((Object) this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EmsMainNoNofityResVO;
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "EmsMainNoNofityResVO()";
    }
}
