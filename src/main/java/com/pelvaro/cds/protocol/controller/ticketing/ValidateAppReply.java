package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ValidateAppReply complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidateAppReply", propOrder = {
        "appLaunchInfo",
        "validateAppResult"
})
public class ValidateAppReply {

    // propOrder writes AppLaunchInfo before ValidateAppResult. Both are nillable, so null values
    // appear as nil elements.
    @XmlElement(name = "AppLaunchInfo", nillable = true)
    protected AppLaunchInfo appLaunchInfo;
    // This ValidateAppResult is a plain string inside the reply. It is distinct from the
    // same-named element in ValidateAppResponse that holds the whole reply.
    @XmlElement(name = "ValidateAppResult", nillable = true)
    protected String validateAppResult;

    /**
     * Gets the value of the appLaunchInfo property.
     *
     * @return possible object is
     * {@link AppLaunchInfo }
     */
    public AppLaunchInfo getAppLaunchInfo() {
        return appLaunchInfo;
    }

    /**
     * Sets the value of the appLaunchInfo property.
     *
     * @param value allowed object is
     *              {@link AppLaunchInfo }
     */
    public void setAppLaunchInfo(AppLaunchInfo value) {
        this.appLaunchInfo = value;
    }

    /**
     * Gets the value of the validateAppResult property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValidateAppResult() {
        return validateAppResult;
    }

    /**
     * Sets the value of the validateAppResult property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValidateAppResult(String value) {
        this.validateAppResult = value;
    }

}
