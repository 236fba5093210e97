/*
 * Holds a set of remote endpoint strings that Spring Boot binds from properties under the prefix
 * "remote", writing each one through its setter. Ten string fields, all initially null, are
 * exposed through getters. Each of equals, hashCode and toString reads all ten through the getters
 * in the same order. canEqual is checked inside equals so that a subclass can refuse to compare
 * equal to a plain NodeConfig.
 */
package com.tormeria.medicalcloud.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * As a component, Spring creates this bean and then fills it from remote.* keys. A field with no
 * matching key stays null. Keys may also be written in kebab case, for example remote.pay-site for
 * paySite.
 */
@Component
@ConfigurationProperties(prefix="remote")
public class NodeConfig {
    private String address;

    private String his;

    private String paySite;

    private String mainPush;

    /**
     * The binding key must follow the field name as spelled, for example
     * remote.synchronizationDeugItem or remote.synchronization-deug-item.
     */
    private String synchronizationDeugItem;

    private String addHospitalPrescription;

    private String logistics;

    private String transfer;
    private String frontEndMachine;
    private String meiZhUseDrug;

    public String getAddress() {
        return address;
    }

    public String getHis() {
        return his;
    }

    public String getPaySite() {
        return paySite;
    }

    public String getMainPush() {
        return mainPush;
    }

    public String getSynchronizationDeugItem() {
        return synchronizationDeugItem;
    }

    public String getAddHospitalPrescription() {
        return addHospitalPrescription;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getTransfer() {
        return transfer;
    }

    public String getFrontEndMachine() {
        return frontEndMachine;
    }

    public String getMeiZhUseDrug() {
        return meiZhUseDrug;
    }

    /**
     * The property binder writes each value through its setter, so a field whose setter is removed
     * is never filled.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setHis(String his) {
        this.his = his;
    }

    public void setPaySite(String paySite) {
        this.paySite = paySite;
    }

    public void setMainPush(String mainPush) {
        this.mainPush = mainPush;
    }

    public void setSynchronizationDeugItem(String synchronizationDeugItem) {
        this.synchronizationDeugItem = synchronizationDeugItem;
    }

    public void setAddHospitalPrescription(String addHospitalPrescription) {
        this.addHospitalPrescription = addHospitalPrescription;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public void setFrontEndMachine(String frontEndMachine) {
        this.frontEndMachine = frontEndMachine;
    }

    public void setMeiZhUseDrug(String meiZhUseDrug) {
        this.meiZhUseDrug = meiZhUseDrug;
    }

    /**
     * Compares all ten fields null-safely and returns false at the first one that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false without throwing.
        if (!(o instanceof com.tormeria.medicalcloud.config.NodeConfig)) {
            return false;
        }
        com.tormeria.medicalcloud.config.NodeConfig other = (com.tormeria.medicalcloud.config.NodeConfig) o;
        // Asking the other object's canEqual keeps equals symmetric. A subclass that overrides
        // canEqual to accept only its own type will reject a plain NodeConfig in both directions.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        Object this$address = this.getAddress();
        Object other$address = other.getAddress();
        // Two nulls count as equal, while a null and a non-null value differ. The same null-safe
        // pattern repeats for every field below.
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) {
            return false;
        }
        Object this$his = this.getHis();
        Object other$his = other.getHis();
        if (this$his == null ? other$his != null : !this$his.equals(other$his)) {
            return false;
        }
        Object this$paySite = this.getPaySite();
        Object other$paySite = other.getPaySite();
        if (this$paySite == null ? other$paySite != null : !this$paySite.equals(other$paySite)) {
            return false;
        }
        Object this$mainPush = this.getMainPush();
        Object other$mainPush = other.getMainPush();
        if (this$mainPush == null ? other$mainPush != null : !this$mainPush.equals(other$mainPush)) {
            return false;
        }
        Object this$synchronizationDeugItem = this.getSynchronizationDeugItem();
        Object other$synchronizationDeugItem = other.getSynchronizationDeugItem();
        if (this$synchronizationDeugItem == null ? other$synchronizationDeugItem != null : !this$synchronizationDeugItem.equals(other$synchronizationDeugItem)) {
            return false;
        }
        Object this$addHospitalPrescription = this.getAddHospitalPrescription();
        Object other$addHospitalPrescription = other.getAddHospitalPrescription();
        if (this$addHospitalPrescription == null ? other$addHospitalPrescription != null : !this$addHospitalPrescription.equals(other$addHospitalPrescription)) {
            return false;
        }
        Object this$logistics = this.getLogistics();
        Object other$logistics = other.getLogistics();
        if (this$logistics == null ? other$logistics != null : !this$logistics.equals(other$logistics)) {
            return false;
        }
        Object this$transfer = this.getTransfer();
        Object other$transfer = other.getTransfer();
        if (this$transfer == null ? other$transfer != null : !this$transfer.equals(other$transfer)) {
            return false;
        }
        Object this$frontEndMachine = this.getFrontEndMachine();
        Object other$frontEndMachine = other.getFrontEndMachine();
        if (this$frontEndMachine == null ? other$frontEndMachine != null : !this$frontEndMachine.equals(other$frontEndMachine)) {
            return false;
        }
        Object this$meiZhUseDrug = this.getMeiZhUseDrug();
        Object other$meiZhUseDrug = other.getMeiZhUseDrug();
        if (this$meiZhUseDrug == null ? other$meiZhUseDrug != null : !this$meiZhUseDrug.equals(other$meiZhUseDrug)) {
            return false;
        }
        // Reached only when all ten fields matched.
        return true;
    }

    /**
     * A subclass that adds fields and overrides equals should also override this, so that it stops
     * comparing equal to the base class.
     */
    protected boolean canEqual(Object other) {
        return other instanceof com.tormeria.medicalcloud.config.NodeConfig;
    }

    /**
     * Folds the same ten fields in the same order as equals, so objects that are equal always get
     * equal hashes. A field added to equals must also be added here. The fields are mutable, so
     * changing one after storing the object in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        // Worked example with every field null: result starts at 1 and each step computes result *
        // 59 + 43. The first step gives 1 * 59 + 43 = 102, and the second gives 102 * 59 + 43 =
        // 6061. Larger values wrap silently under int overflow.
        int PRIME = 59;
        int result = 1;
        Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        Object $his = this.getHis();
        result = result * PRIME + ($his == null ? 43 : $his.hashCode());
        Object $paySite = this.getPaySite();
        result = result * PRIME + ($paySite == null ? 43 : $paySite.hashCode());
        Object $mainPush = this.getMainPush();
        result = result * PRIME + ($mainPush == null ? 43 : $mainPush.hashCode());
        Object $synchronizationDeugItem = this.getSynchronizationDeugItem();
        result = result * PRIME + ($synchronizationDeugItem == null ? 43 : $synchronizationDeugItem.hashCode());
        Object $addHospitalPrescription = this.getAddHospitalPrescription();
        result = result * PRIME + ($addHospitalPrescription == null ? 43 : $addHospitalPrescription.hashCode());
        Object $logistics = this.getLogistics();
        result = result * PRIME + ($logistics == null ? 43 : $logistics.hashCode());
        Object $transfer = this.getTransfer();
        result = result * PRIME + ($transfer == null ? 43 : $transfer.hashCode());
        Object $frontEndMachine = this.getFrontEndMachine();
        result = result * PRIME + ($frontEndMachine == null ? 43 : $frontEndMachine.hashCode());
        Object $meiZhUseDrug = this.getMeiZhUseDrug();
        result = result * PRIME + ($meiZhUseDrug == null ? 43 : $meiZhUseDrug.hashCode());
        return result;
    }

    /**
     * Prints every field through its getter, so a null field appears as the text "null".
     */
    @Override
    public String toString() {
        return "NodeConfig(address=" + this.getAddress() + ", his=" + this.getHis() + ", paySite=" + this.getPaySite() + ", mainPush=" + this.getMainPush() + ", synchronizationDeugItem=" + this.getSynchronizationDeugItem() + ", addHospitalPrescription=" + this.getAddHospitalPrescription() + ", logistics=" + this.getLogistics() + ", transfer=" + this.getTransfer() + ", frontEndMachine=" + this.getFrontEndMachine() + ", meiZhUseDrug=" + this.getMeiZhUseDrug() + ")";
    }
}
