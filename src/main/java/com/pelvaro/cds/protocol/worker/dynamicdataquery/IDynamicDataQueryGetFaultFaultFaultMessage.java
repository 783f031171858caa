/*
 * A checked exception that JAX-WS maps to and from the Fault detail of the Get operation; the
 * Fault payload is kept in a field and read back through getFaultInfo.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://schemas.pelvaro.com/CBP")
public class IDynamicDataQueryGetFaultFaultFaultMessage extends Exception {

   /**
    * The constructors that take no Fault leave this null, so getFaultInfo can return null.
    */
   private Fault fault;

   public IDynamicDataQueryGetFaultFaultFaultMessage() {
      super();
   }

   /**
    * @param message
    * @param throwable
    */
   public IDynamicDataQueryGetFaultFaultFaultMessage(String message, Throwable throwable) {
      super(message, throwable);
   }

   public IDynamicDataQueryGetFaultFaultFaultMessage(String message) {
      super(message);
   }

   public IDynamicDataQueryGetFaultFaultFaultMessage(String message, Fault fault) {
      super(message);
      this.fault = fault;
   }

   public IDynamicDataQueryGetFaultFaultFaultMessage(String message, Fault fault,
                                                     Throwable throwable) {
      super(message, throwable);
      this.fault = fault;
   }

   public Fault getFaultInfo() {
      return fault;
   }

}
