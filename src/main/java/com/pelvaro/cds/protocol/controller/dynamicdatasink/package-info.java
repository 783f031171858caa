/**
 * Puts this package's JAXB elements in the CBP namespace, namespace-qualified.
 */
@XmlSchema(namespace = "http://schemas.pelvaro.com/CBP", elementFormDefault = XmlNsForm.QUALIFIED)
package com.pelvaro.cds.protocol.controller.dynamicdatasink;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
