/*
 * Wraps a UserNotifyRequest as a global CBP element named UserNotifyRequest, so it can be
 * marshalled on its own.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class UserNotifyRequestElement extends JAXBElement<UserNotifyRequest> {

   protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "UserNotifyRequest");

    public UserNotifyRequestElement(UserNotifyRequest value) { 
        super(NAME, UserNotifyRequest.class, null, value);  
        } 

    /**
     * With a null value the element is nil until one is set.
     */
    public UserNotifyRequestElement() { super(NAME, UserNotifyRequest.class, null, null); } 

}
