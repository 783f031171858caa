/*
 * Supplies an object pool with ITicketing controller channels. makeObject opens a channel over the
 * stored service list through the controller channel factory, which it reaches through
 * ProtobufCbp's static information manager. destroyObject closes each channel through that same
 * factory. The information manager therefore has to be set before the pool first creates or evicts
 * an object.
 */
package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.cds.protocol.controller.ticketing.ITicketing;

import java.util.List;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.log4j.Logger;

public class ITicketingConnectionPoolFactory extends
        BasePoolableObjectFactory<ITicketing> {

    private static final Logger Log = Logger
            .getLogger(ITicketingConnectionPoolFactory.class);

    /**
     * Kept by reference, so every channel this factory builds targets the same list.
     */
    private List<ServiceReference> services;

    public ITicketingConnectionPoolFactory(List<ServiceReference> services) {
        this.services = services;
    }

    @Override
    public ITicketing makeObject() throws Exception {
        Log.trace("ConnectionPoolFactory.MakeObject: Creating new ITicketing CXF connection.");
        return ProtobufCbp.getInformationManager().getControllerChannelFactory().createControllerChannel(ITicketing.class, this.services);
    }

    @Override
    public void destroyObject(ITicketing obj) {
        Log.trace("ConnectionPoolFactory.DestroyObject: Destroy ITicketing CXF connection.");
        ProtobufCbp.getInformationManager().getControllerChannelFactory().closeControllerChannel(obj);
    }

    /**
     * Any non-null channel counts as valid, and a dead connection shows up only on its next
     * request.
     */
    @Override
    public boolean validateObject(ITicketing obj) {
        // There is no way to know the state of the object, any request will go
        // via CXF to the service itself
        if (obj != null)
            return true;
        else
            return false;
    }
}
