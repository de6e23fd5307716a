/*
 * Runs both Fractal interface objects over contents built as dynamic proxies. The arguments become
 * server properties, and both proxies read the same props object, so a property given on the
 * command line shows in each. The configuration proxy answers from those properties, and the
 * shared-area proxy keeps endpoints in a map keyed by service name. Julia's bootstrap component
 * owns the two interface objects; main calls through them, then unbinds them with
 * setFcItfImpl(null) and shows the failing call. Each proxy handles only the methods called here
 * and throws UnsupportedOperationException for any other.
 */
import static org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint.EndpointType.INTERNAL;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.TypeFactory;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.jbi.servicedesc.endpoint.PetalsServiceEndpoint;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import org.ow2.petals.microkernel.api.configuration.exception.MissingServerPropertyException;
import org.ow2.petals.microkernel.api.system.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.system.sharedarea.SharedAreaServiceFcItf;

/**
 * Does a Fractal host's part with Julia: creates both interface objects in front of small contents
 * of its own, calls through them, then unbinds them. The arguments are server properties given as
 * name=value; the property "service" names the service whose endpoint the shared area registers.
 */
public class ServiceBusExample {

   public static void main(String[] args) throws Exception {
      Properties props = new Properties();
      // With no arguments, the defaults container.name=node0 and service=Greeter are used.
      for (String arg : args.length > 0 ? args
            : new String[] { "container.name=node0", "service=Greeter" }) {
         // Splits at the first '=', so "a=b=c" sets property a to "b=c".
         int equals = arg.indexOf('=');
         props.setProperty(arg.substring(0, equals), arg.substring(equals + 1));
      }
      ClassLoader loader = ServiceBusExample.class.getClassLoader();
      // Made once, before the proxy, so that main can check with == that the caught exception is
      // this very object, passed through the interface object unchanged.
      MissingServerPropertyException missing = new MissingServerPropertyException();

      // Configuration content: answers with the given properties, and refuses a configuration
      // without container.name.
      ConfigurationService configuration = (ConfigurationService) Proxy.newProxyInstance(loader,
            new Class<?>[] { ConfigurationService.class }, (proxy, method, a) -> {
               switch (method.getName()) {
               case "getServerProperties":
                  return props;
               case "loadConfiguration":
                  // a[0] is the Properties argument and only container.name is checked; the
                  // Topology in a[1] is ignored.
                  if (((Properties) a[0]).getProperty("container.name") == null) {
                     throw missing;
                  }
                  return null;
               default:
                  throw new UnsupportedOperationException(method.getName());
               }
            });

      // Shared area content: keeps the endpoints registered for each service name.
      Map<QName, Collection<PetalsServiceEndpoint>> endpoints = new HashMap<>();
      SharedAreaService sharedArea = (SharedAreaService) Proxy.newProxyInstance(loader,
            new Class<?>[] { SharedAreaService.class }, (proxy, method, a) -> {
               switch (method.getName()) {
               case "getImplementationName":
                  // Reads container.name at call time, giving "example shared area of node0" with
                  // the default arguments.
                  return "example shared area of " + props.getProperty("container.name");
               case "registerInternalEndpoint":
                  PetalsServiceEndpoint endpoint = new PetalsServiceEndpoint();
                  // a[1] is the service QName; the component name, interfaces, location,
                  // description and registry flag are ignored, and every call adds a new endpoint
                  // to that service's list.
                  endpoints.computeIfAbsent((QName) a[1], k -> new ArrayList<>()).add(endpoint);
                  return endpoint;
               case "getEndpointsForService":
                  // The endpoint type in a[1] is ignored, and an unknown service gets a new empty
                  // list that is not stored in the map.
                  return endpoints.getOrDefault(a[0], new ArrayList<>());
               default:
                  throw new UnsupportedOperationException(method.getName());
               }
            });

      // The host's part: Julia's bootstrap component owns both, its type factory types them.
      System.setProperty("fractal.provider", "org.objectweb.fractal.julia.Julia");
      // fractal.provider is set just before this, so the bootstrap lookup gets Julia's component.
      Component boot = Fractal.getBootstrapComponent();
      TypeFactory types = Fractal.getTypeFactory(boot);
      // The three false flags of createFcItfType make a server, mandatory, single interface type.
      ConfigurationServiceFcItf configurationItf = new ConfigurationServiceFcItf(boot,
            "configuration", types.createFcItfType("configuration",
                  ConfigurationService.class.getName(), false, false, false),
            false, configuration);
      SharedAreaServiceFcItf sharedAreaItf = new SharedAreaServiceFcItf(boot, "sharedarea",
            types.createFcItfType("sharedarea", SharedAreaService.class.getName(), false, false,
                  false),
            false, sharedArea);

      System.out.println("server properties: " + configurationItf.getServerProperties());
      try {
         configurationItf.loadConfiguration(new Properties(), null);
      } catch (MissingServerPropertyException e) {
         System.out.println("loadConfiguration without container.name: "
               + e.getClass().getSimpleName() + ", the content's own: " + (e == missing));
      }

      // Falls back to Greeter only when the service property is absent.
      QName service = new QName("urn:example", props.getProperty("service", "Greeter"));
      System.out.println(sharedAreaItf.getImplementationName());
      sharedAreaItf.registerInternalEndpoint(props.getProperty("container.name"), service,
            new QName[0], null, null, true);
      // With the default arguments this prints 1, for the single endpoint registered above.
      System.out.println("endpoints of " + service + ": "
            + sharedAreaItf.getEndpointsForService(service, INTERNAL).size());
      QName other = new QName("urn:example", "Other");
      // Other was never registered, so its count is 0.
      System.out.println("endpoints of " + other + ": "
            + sharedAreaItf.getEndpointsForService(other, INTERNAL).size());

      configurationItf.setFcItfImpl(null);
      sharedAreaItf.setFcItfImpl(null);
      try {
         // With the content unbound, this call is expected to throw a NullPointerException, whose
         // message is printed.
         configurationItf.getServerProperties();
      } catch (NullPointerException e) {
         System.out.println("after unbinding: " + e.getMessage());
      }
   }
}
