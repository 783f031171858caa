/**
 * Puts every type in the package into the CBP namespace, and qualifies their local elements with
 * that namespace.
 */
@XmlSchema(namespace = "http://schemas.pelvaro.com/CBP", elementFormDefault = XmlNsForm.QUALIFIED)
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
