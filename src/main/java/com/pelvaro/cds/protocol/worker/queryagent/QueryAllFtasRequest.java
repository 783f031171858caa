/*
 * Empty JAXB type for QueryAllFtasRequest. It has no fields, so it marshals as an empty element.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryAllFtasRequest")
public class QueryAllFtasRequest {

}
