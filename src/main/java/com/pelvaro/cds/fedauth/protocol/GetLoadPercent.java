/*
 * Request element for GetLoadPercent with no parameters; GetLoadPercentResponse returns the value
 * as a nullable Integer.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GetLoadPercent")
public class GetLoadPercent {
}
