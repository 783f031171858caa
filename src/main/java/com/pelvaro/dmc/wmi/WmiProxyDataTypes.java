/*
 * Defines the JAXB-bound message types of the WMI proxy plugin, all in one data contract
 * namespace. WmiSelectPayload is unmarshalled from incoming packets, and WmiProxy parses its where
 * clause. ArrayOfWmiProxySelectReply wraps a list of WmiProxySelectReply objects, each holding a
 * result map, and is marshalled as the reply. The mapping annotations sit on the setters, which
 * JAXB accepts for a getter/setter property pair.
 */
package com.pelvaro.dmc.wmi;

import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

public class WmiProxyDataTypes {
    @XmlRootElement(name = "ArrayOfWmiProxySelectReply",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.WmiProxyPlugin")
    public static class ArrayOfWmiProxySelectReply {
        /**
         * Marshalled as one repeated WmiProxySelectReply element per list item; WmiProxy always
         * sets a list with exactly one reply.
         */
        private List<WmiProxySelectReply> WmiProxySelectReply;

        public List<WmiProxySelectReply> getWmiProxySelectReply() {
            return WmiProxySelectReply;
        }

        @XmlElement(name = "WmiProxySelectReply",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.WmiProxyPlugin")
        public void setWmiProxySelectReply(List<WmiProxySelectReply> value) {
            this.WmiProxySelectReply = value;
        }
    }

    @XmlRootElement(name = "WmiProxySelectReply",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.WmiProxyPlugin")
    public static class WmiProxySelectReply {
        /**
         * JAXB marshals this HashMap as entry, key and value elements by default, and
         * SerializerUtil renames them into the data contract serializer's map element names.
         */
        private HashMap<String, Object> Result;

        /**
         * WmiProxy never sets this, so it stays null and JAXB omits the element.
         */
        private String InstancePath;

        public HashMap<String, Object> getResult() {
            return Result;
        }

        @XmlElement(name = "Result",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.WmiProxyPlugin")
        public void setResult(HashMap<String, Object> value) {
            this.Result = value;
        }

        public String getInstancePath() {
            return InstancePath;
        }

        @XmlElement(name = "InstancePath",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.WmiProxyPlugin")
        public void setInstancePath(String value) {
            this.InstancePath = value;
        }
    }

    /**
     * The XML root element is WmiProxySelectPayload even though the class is named
     * WmiSelectPayload.
     */
    @XmlRootElement(name = "WmiProxySelectPayload",
            namespace = "http://schemas.datacontract.org/2004/07/Citrix.WmiProxyPlugin")
    public static class WmiSelectPayload {
        private List<String> Attributes;

        /**
         * For the round-trip-time command, WmiProxy expects this in the form SessionId=<n>.
         */
        private String WhereClause;

        public List<String> getAttributes() {
            return Attributes;
        }

        @XmlElement(name = "Attributes",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.WmiProxyPlugin")
        public void setAttributes(List<String> value) {
            this.Attributes = value;
        }

        public String getWhereClause() {
            return WhereClause;
        }

        @XmlElement(name = "WhereClause",
                namespace = "http://schemas.datacontract.org/2004/07/Citrix.WmiProxyPlugin")
        public void setWhereClause(String value) {
            this.WhereClause = value;
        }
    }
}
