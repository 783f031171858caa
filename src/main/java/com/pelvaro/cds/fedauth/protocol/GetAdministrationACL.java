/*
 * Request element for the GetAdministrationACL call; it carries no parameters, and
 * GetAdministrationACLResponse holds the reply.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GetAdministrationACL")
public class GetAdministrationACL {
}
