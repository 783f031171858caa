/*
 * Wraps a GetIconsRequest in a JAXB element with a fixed qualified name, so it can be marshalled
 * as a top-level element.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class GetIconsRequestElement extends JAXBElement<GetIconsRequest> {
  protected static final QName NAME = new QName("http://schemas.pelvaro.com/CBP", "GetIconsRequest");
  
  public GetIconsRequestElement(GetIconsRequest value) {
    super(NAME, GetIconsRequest.class, null, value);
  }
  
  /**
   * Builds the element with a null value.
   */
  public GetIconsRequestElement() {
    super(NAME, GetIconsRequest.class, null, null);
  }
}
