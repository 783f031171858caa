package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="CancelLaunchResult" type="CancelLaunchReply" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cancelLaunchResult" })
@XmlRootElement(name = "CancelLaunchResponse")
public class CancelLaunchResponse {

	// CancelLaunchReply has no content, so a set result marshals as an empty CancelLaunchResult
	// element, while a null one is written marked nil.
	@XmlElement(name = "CancelLaunchResult", nillable = true)
	protected CancelLaunchReply cancelLaunchResult;

	/**
	 * Gets the value of the cancelLaunchResult property.
	 * 
	 * @return possible object is {@link CancelLaunchReply }
	 * 
	 */
	public CancelLaunchReply getCancelLaunchResult() {
		// Returns null when the response carried no result or an explicit nil, so check before
		// use.
		return cancelLaunchResult;
	}

	/**
	 * Sets the value of the cancelLaunchResult property.
	 * 
	 * @param value allowed object is {@link CancelLaunchReply }
	 * 
	 */
	public void setCancelLaunchResult(CancelLaunchReply value) {
		this.cancelLaunchResult = value;
	}

}
