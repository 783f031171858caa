package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protobuf.CBPTypes.ToControllerMessage;
import com.pelvaro.cds.protobuf.CBPTypes.ToWorkerMessage;
import com.pelvaro.cds.protobuf.CBPTypes.WorkerInterface;
import com.pelvaro.cds.protobuf.CBPTypes.WorkerMethod;
import com.pelvaro.cds.proxy.IInformationManager;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;

/*
  Class ProtobufCbp
  Entry point for messages sent to the Controller. Each message is dispatched
  to the class handling its interface.
*/
public class ProtobufCbp {
	private static final Logger Log = Logger.getLogger(ProtobufCbp.class);
    
    /**
     * Static and shared by every caller. Stays null until setInformationManager is called, and the
     * pool factories read it on every create and destroy.
     */
    private static IInformationManager g_InformationManager;

    public static void setInformationManager(IInformationManager informationManager)
    {
    	g_InformationManager = informationManager;
    }
    
    public static IInformationManager getInformationManager(){
    	return g_InformationManager;
    }
    /*
	  ParseToControllerMessage
	  This function will check what the interface the message has and forwards it to the correct
	  interface class. This class will then parse the message and extracts the method.
	*/
	public static void ParseToControllerMessage(ToControllerMessage message, UnixDomainSocket socket) throws Exception {
		Log.trace("Enter ParseToControllerMessage");
		try 
		{
			// Every handler gets the same socket along with the message.
			switch(message.getInterface()) 
			{
				case IRegistrar:
					ProtobufIRegistrar.ProcessIRegistrarMessage(message, socket);
					break;
				case ITicketing:
					ProtobufITicketing.ProcessITicketingMessage(message, socket);
					break;
				case IDynamicDataSink:
					ProtobufIDynamicDataSink.ProcessIDynamicDataSinkMessage(message, socket);
					break;
				case INotifyBroker:
					ProtobufINotifyBroker.ProcessINotifyBrokerMessage(message, socket);
					break;
				// A message for an interface with no handler here is only logged, and nothing is
				// written back on socket.
				default:
					Log.warn(String.format("Interface: %s not in Controller.", message.getInterface().toString()));
					break; 
			}
		} catch(ParserConfigurationException ex) {
			// Parse and protobuf errors from the handlers are logged and swallowed, so the caller
			// never sees them. Any other exception propagates to the caller.
			Log.error("Protobuf parse error!");
            Log.error(ex.getMessage());
            Log.debug(ex);
		} catch(InvalidProtocolBufferException ex) {
			Log.error(ex.getMessage());
            Log.debug(ex);
		}
		Log.trace("Exit ParseToControllerMessage");		
	}
	/*
     * BuildWorkerMessage
     * Builds a message of type ToWorkerMessage
     */
    public static ToWorkerMessage BuildWorkerMessage(WorkerInterface interfaceType, WorkerMethod method, ByteString data)
    {
        ToWorkerMessage message = ToWorkerMessage.newBuilder()
        	.setInterface(interfaceType)
        	.setMethod(method)
        	.setData(data)
        	.build();
        
        return message;
    }
}
