package stubs.controller;

import java.security.Principal;
import javax.xml.transform.dom.DOMSource;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.helpers.DOMUtils;
import org.apache.cxf.interceptor.security.DefaultSecurityContext;
import org.apache.cxf.message.Exchange;
import org.apache.cxf.message.MessageContentsList;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.security.SecurityContext;
import org.apache.cxf.service.Service;
import org.apache.cxf.service.invoker.Invoker;
import org.apache.wss4j.common.spnego.SpnegoTokenContext;
import org.apache.xml.security.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Part of the controller stand-in (and the FAS stand-in): CXF's SPNEGO negotiation (SpnegoContextToken) does not record who the caller is.
 * This wraps its token-issuing invoker: the SPNEGO token of the request is also accepted here and
 * its client principal is put on the request as SecurityContext, which CXF then keeps with the
 * issued context token, so later calls see the caller's Kerberos name.
 */
public class SpnegoPrincipalInterceptor extends AbstractPhaseInterceptor<SoapMessage> {
    private final String jaasContext;
    private final String spn;

    public SpnegoPrincipalInterceptor(String jaasContext, String spn) {
        super(Phase.PRE_INVOKE);
        this.jaasContext = jaasContext;
        this.spn = spn;
    }

    public void handleMessage(SoapMessage message) {
        Service service = message.getExchange().getService();
        final Invoker sts = service.getInvoker();
        if (!sts.getClass().getName().endsWith("SpnegoSTSInvoker")) {
            return;
        }
        service.setInvoker(new Invoker() {
            public Object invoke(Exchange exchange, Object o) {
                Node nd = ((DOMSource) ((MessageContentsList) o).get(0)).getNode();
                Element rst = nd instanceof Document ? ((Document) nd).getDocumentElement() : (Element) nd;
                for (Element el = DOMUtils.getFirstElement(rst); el != null; el = DOMUtils.getNextElement(el)) {
                    if ("BinaryExchange".equals(el.getLocalName())) {
                        try {
                            SpnegoTokenContext ctx = new SpnegoTokenContext();
                            ctx.validateServiceTicket(jaasContext, null, spn, XMLUtils.decode(DOMUtils.getContent(el)));
                            Principal p = ctx.getSpnegoPrincipal();
                            ctx.clear();
                            SecurityContext sc = new DefaultSecurityContext(p, null);
                            exchange.getInMessage().put(SecurityContext.class, sc);
                        } catch (Exception e) {
                            throw new org.apache.cxf.interceptor.Fault(e);
                        }
                    }
                }
                return sts.invoke(exchange, o);
            }
        });
    }
}
