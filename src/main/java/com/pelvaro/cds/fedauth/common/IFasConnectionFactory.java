package com.pelvaro.cds.fedauth.common;

import com.pelvaro.cds.fedauth.protocol.ConvertCredentials;
import com.pelvaro.cds.fedauth.protocol.EndpointReference;
import com.pelvaro.cds.fedauth.protocol.ServiceReference;

import java.util.List;

/**
 * This interface is used to create connections to FAS controller servers
 */
public interface IFasConnectionFactory {	
	<T> T createFasChannel(Class<T> serviceClassName, EndpointReference endpoint);
	<T> T createFasChannel(Class<T> serviceClassName, EndpointReference endpoint, boolean impersonate);
	<T> T createFasChannel(Class<T> serviceClassName, EndpointReference endpoint, String connectUsingIpThisIpAddress, int connectUsingIpThisPort);
	<T> T createFasChannel(Class<T> serviceClassName, ConvertCredentials conv, EndpointReference endpoint, String connectUsingIpThisIpAddress, int connectUsingIpThisPort);
	<T> T createFasChannel(Class<T> serviceClassName, EndpointReference endpoint, String connectUsingIpThisIpAddress, int connectUsingIpThisPort, boolean impersonate);
	<T> T createFasChannel(Class<T> serviceClassName, List<ServiceReference> serviceReferences);
	<T> T createFasChannel(Class<T> serviceClassName, List<ServiceReference> endpoints, boolean impersonate);
}
