/*
 * Counts the instances of one application within a session.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionApplication", propOrder = { "instances" })
public class SessionApplication {

	@XmlElement(name = "Instances")
	protected Integer instances;

	// A missing Instances element reads as 0, the same as zero running instances.
	public int getInstances() {
		return ((this.instances == null) ? 0 : this.instances);
	}

	public void setInstances(Integer value) {
		this.instances = value;
	}

}
