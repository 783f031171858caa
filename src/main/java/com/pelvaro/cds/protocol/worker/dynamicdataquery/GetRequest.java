package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the GetRequest type
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetRequest", propOrder =
{ "callbackDelay", "controllerData", "keepAlivePeriod",
      "minimumDelayBetweenCallbacks", "query", "queryId", "sinkServices", "startFromTimestamp" })
public class GetRequest {

   // The three Integer fields are not nillable. A null value omits the element on output, and an
   // absent element reads back as null.
   @XmlElement(name = "CallbackDelay")
   protected Integer callbackDelay;
   @XmlElement(name = "ControllerData", nillable = true)
   protected String controllerData;
   @XmlElement(name = "KeepAlivePeriod")
   protected Integer keepAlivePeriod;
   @XmlElement(name = "MinimumDelayBetweenCallbacks")
   protected Integer minimumDelayBetweenCallbacks;
   // Query, QueryId, SinkServices and the string fields are nillable, so null is written as an
   // explicit nil element.
   @XmlElement(name = "Query", nillable = true)
   protected QueryExpression query;
   @XmlElement(name = "QueryId", nillable = true)
   protected String queryId;
   @XmlElement(name = "SinkServices", nillable = true)
   protected ArrayOfServiceReference sinkServices;
   // Kept as raw text. No parsing or format check happens here.
   @XmlElement(name = "StartFromTimestamp", nillable = true)
   protected String startFromTimestamp;

   /**
    * Gets the value of the callbackDelay property.
    * 
    * @return the value, or 0 if it is not set
    * 
    */
   public int getCallbackDelay() {
      // Unset (null) reads as 0, so this getter cannot tell a missing CallbackDelay from an
      // explicit 0. Only the field itself keeps that distinction.
      return callbackDelay != null ? callbackDelay.intValue() : 0;
   }

   /**
    * Sets the value of the callbackDelay property.
    * 
    * @param value
    *           allowed object is {@link Integer }
    * 
    */
   public void setCallbackDelay(Integer value) {
      // The setter takes Integer so null can clear the value. After that, the getter returns 0.
      this.callbackDelay = value;
   }

   /**
    * Gets the value of the controllerData property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getControllerData() {
      return controllerData;
   }

   /**
    * Sets the value of the controllerData property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setControllerData(String value) {
      this.controllerData = value;
   }

   /**
    * Gets the value of the keepAlivePeriod property.
    * 
    * @return the value, or 0 if it is not set
    * 
    */
   public int getKeepAlivePeriod() {
      // Same null-to-0 rule as getCallbackDelay. There is no range check, so negative values pass
      // through unchanged.
      return keepAlivePeriod != null ? keepAlivePeriod.intValue() : 0;
   }

   /**
    * Sets the value of the keepAlivePeriod property.
    * 
    * @param value
    *           allowed object is {@link Integer }
    * 
    */
   public void setKeepAlivePeriod(Integer value) {
      this.keepAlivePeriod = value;
   }

   /**
    * Gets the value of the minimumDelayBetweenCallbacks property.
    * 
    * @return the value, or 0 if it is not set
    * 
    */
   public int getMinimumDelayBetweenCallbacks() {
      // Same null-to-0 rule. An unset field and an explicit 0 look identical from here.
      return minimumDelayBetweenCallbacks != null ? minimumDelayBetweenCallbacks.intValue() : 0;
   }

   /**
    * Sets the value of the minimumDelayBetweenCallbacks property.
    * 
    * @param value
    *           allowed object is {@link Integer }
    * 
    */
   public void setMinimumDelayBetweenCallbacks(Integer value) {
      this.minimumDelayBetweenCallbacks = value;
   }

   /**
    * Gets the value of the query property.
    * 
    * @return possible object is {@link QueryExpression }
    * 
    */
   public QueryExpression getQuery() {
      return query;
   }

   /**
    * Sets the value of the query property.
    * 
    * @param value
    *           allowed object is {@link QueryExpression }
    * 
    */
   public void setQuery(QueryExpression value) {
      this.query = value;
   }

   /**
    * Gets the value of the queryId property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getQueryId() {
      return queryId;
   }

   /**
    * Sets the value of the queryId property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setQueryId(String value) {
      this.queryId = value;
   }

   /**
    * Gets the value of the sinkServices property.
    * 
    * @return possible object is {@link ArrayOfServiceReference }
    * 
    */
   public ArrayOfServiceReference getSinkServices() {
      return sinkServices;
   }

   /**
    * Sets the value of the sinkServices property.
    * 
    * @param value
    *           allowed object is {@link ArrayOfServiceReference }
    * 
    */
   public void setSinkServices(ArrayOfServiceReference value) {
      this.sinkServices = value;
   }

   /**
    * Gets the value of the startFromTimestamp property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getStartFromTimestamp() {
      return startFromTimestamp;
   }

   /**
    * Sets the value of the startFromTimestamp property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setStartFromTimestamp(String value) {
      this.startFromTimestamp = value;
   }

}
