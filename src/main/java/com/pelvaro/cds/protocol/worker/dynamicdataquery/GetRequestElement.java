package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * JAXB element wrapping a {@link GetRequest} as the GetRequest element of the
 * CBP namespace.
 * 
 */
public class GetRequestElement extends JAXBElement<GetRequest> {

   protected static final QName NAME = new QName("http://schemas.pelvaro.com/CBP", "GetRequest");

   public GetRequestElement(GetRequest value) {
      // A null scope marks this as a global element rather than one local to another type.
      super(NAME, GetRequest.class, null, value);
   }

   public GetRequestElement() {
      // A null value makes the element nil.
      super(NAME, GetRequest.class, null, null);
   }

}
