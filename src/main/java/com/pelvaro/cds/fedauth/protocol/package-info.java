/**
 * Gives this package's bound elements and types a default XML namespace, and makes their elements
 * namespace-qualified; for example, the unannotated keyNumber fields land in it.
 */
@XmlSchema(namespace = "http://tempuri.org/", elementFormDefault = XmlNsForm.QUALIFIED)
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
