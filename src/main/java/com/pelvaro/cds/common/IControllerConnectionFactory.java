/*
 * Declares how callers obtain controller channels typed by a requested class, either from an
 * endpoint reference, optionally with an explicit address and port, or from a list of registrar
 * service references, and how channels are then reset for reuse or closed.
 */
package com.pelvaro.cds.common;

import com.pelvaro.cds.protocol.controller.registrar.EndpointReference;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;

import java.util.List;

/**
 * Each create overload takes the channel type as a Class token and returns that type; overloads
 * with expectCmsLinked let the caller pass that flag explicitly.
 */
public interface IControllerConnectionFactory
{
    <T> T createControllerChannel(Class<T> clazz, EndpointReference agRef);

    <T> T createControllerChannel(Class<T> clazz, EndpointReference agRef, boolean expectCmsLinked);

    <T> T createControllerChannel(Class<T> clazz, EndpointReference agRef, String address,
            int port);

    <T> T createControllerChannel(Class<T> clazz, EndpointReference agRef, String address,
            int port, boolean expectCmsLinked);

    <T> T createControllerChannel(Class<T> clazz, List<ServiceReference> cmsRegistrar);

    <T> T createControllerChannel(Class<T> clazz, List<ServiceReference> cmsRegistrar,
            boolean expectCmsLinked);

    /**
     * Clears what the last call left on a channel, so it can be used again.
     */
    <T> void cleanControllerChannel(T channel);

    /**
     * Releases a channel for good.
     */
    <T> void closeControllerChannel(T channel);
}
