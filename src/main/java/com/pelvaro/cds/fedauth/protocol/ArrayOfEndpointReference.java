/*
 * Wraps a repeated EndpointReference element; unlike the other array types here, its XmlType names
 * no namespace.
 */
package com.pelvaro.cds.fedauth.protocol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEndpointReference", propOrder = {
		"endpointReference"
})
public class ArrayOfEndpointReference {

	@XmlElement(name = "EndpointReference", nillable = true)
	protected List<EndpointReference> endpointReference;

	// Lazily creates the list and returns it live, so callers add entries to it directly; items
	// may be null because the element is nillable.
	public List<EndpointReference> getEndpointReference() {
		if (endpointReference == null) {
			endpointReference = new ArrayList<EndpointReference>();
		}
		return this.endpointReference;
	}
}
