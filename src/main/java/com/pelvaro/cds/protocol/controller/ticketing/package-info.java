/**
 * Places this package's JAXB types in the CBP namespace by default, with qualified element names.
 */
@XmlSchema(namespace = "http://schemas.pelvaro.com/CBP", elementFormDefault = XmlNsForm.QUALIFIED)
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
