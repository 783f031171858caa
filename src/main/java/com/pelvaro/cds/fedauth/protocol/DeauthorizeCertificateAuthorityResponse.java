/*
 * Binds the DeauthorizeCertificateAuthorityResponse XML element, which carries no child values, to
 * a Java object.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty type name keeps the schema type anonymous.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DeauthorizeCertificateAuthorityResponse")
public class DeauthorizeCertificateAuthorityResponse {
}
