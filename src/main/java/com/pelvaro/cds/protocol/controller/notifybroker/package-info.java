/**
 * Places this package's types in the CBP namespace with qualified element names.
 */
@XmlSchema(namespace = "http://schemas.pelvaro.com/CBP", elementFormDefault = XmlNsForm.QUALIFIED)
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
