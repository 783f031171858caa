/**
 * Sets this package's default JAXB namespace and makes its local elements namespace-qualified.
 */
@XmlSchema(namespace = "http://schemas.pelvaro.com/CBP", elementFormDefault = XmlNsForm.QUALIFIED)
package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
