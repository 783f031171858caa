/*
 * Wraps a GetResourceDetailsRequest in a JAXB element whose qualified name is fixed by NAME, for
 * marshalling as a top-level element.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class GetResourceDetailsRequestElement extends JAXBElement<GetResourceDetailsRequest> {
  protected static final QName NAME = new QName("http://schemas.pelvaro.com/CBP", "GetResourceDetailsRequest");
  
  /**
   * The null scope argument makes JAXB treat this as a global element, not one scoped to an
   * enclosing type.
   */
  public GetResourceDetailsRequestElement(GetResourceDetailsRequest value) {
    super(NAME, GetResourceDetailsRequest.class, null, value);
  }
  
  public GetResourceDetailsRequestElement() {
    super(NAME, GetResourceDetailsRequest.class, null, null);
  }
}
