/*
 * Supplies an object pool with INotifyBroker controller channels. makeObject gets a channel over
 * the constructor's service list from the controller channel factory, which it reaches through the
 * information manager stored statically in ProtobufCbp. destroyObject gives each channel back to
 * that same factory to close. ProtobufCbp.setInformationManager must run before the pool creates
 * or destroys any object.
 */
package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBroker;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;

import java.util.List;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.log4j.Logger;

public class INotifyBrokerConnectionPoolFactory extends
        BasePoolableObjectFactory<INotifyBroker> {

    private static final Logger Log = Logger
            .getLogger(INotifyBrokerConnectionPoolFactory.class);

    /**
     * Held by reference and passed unchanged to every channel this factory creates.
     */
    private List<ServiceReference> services;

    public INotifyBrokerConnectionPoolFactory(List<ServiceReference> services) {
        this.services = services;
    }

    @Override
    public INotifyBroker makeObject() throws Exception {
        Log.trace("ConnectionPoolFactory.MakeObject: Creating new INotifyBroker CXF connection.");
        return ProtobufCbp.getInformationManager().getControllerChannelFactory().createControllerChannel(INotifyBroker.class, this.services);
    }

    @Override
    public void destroyObject(INotifyBroker obj) {
        Log.trace("ConnectionPoolFactory.DestroyObject: Destroying INotifyBroker CXF connection.");
        ProtobufCbp.getInformationManager().getControllerChannelFactory().closeControllerChannel(obj);
    }

    /**
     * Only a null channel is rejected, so a live but broken connection still passes.
     */
    @Override
    public boolean validateObject(INotifyBroker obj) {
        // There is no way to know the state of the object, any request will go
        // via CXF to the service itself
        if (obj != null)
            return true;
        else
            return false;
    }
}
