/*
 * Checks, for each of the two interface objects, that calls reach the bound content unchanged and
 * that an unbound object refuses them. Each service interface is bound to a Target, a dynamic
 * proxy that records the last method and arguments it got and answers with a preset value or
 * throwable. value and arguments build distinct objects, so identity checks can tell a passed
 * object from a copy or a default. The tests cover binding, rebinding, refused rebinding and
 * unbinding; forwarding of results and checked exceptions for every method; and an interface
 * object made with no content.
 */
package org.ow2.petals.microkernel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.xml.namespace.QName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.util.Fractal;
import org.ow2.petals.microkernel.api.configuration.ConfigurationService;
import org.ow2.petals.microkernel.api.configuration.ConfigurationServiceFcItf;
import org.ow2.petals.microkernel.api.system.sharedarea.SharedAreaService;
import org.ow2.petals.microkernel.api.system.sharedarea.SharedAreaServiceFcItf;

/**
 * Tests both interface objects as a Julia membrane uses them: created with the bootstrap
 * component as owner, bound to a recording target, rebound and unbound.
 */
@RunWith(Parameterized.class)
public class ServiceFcItfTest {

   /**
    * An interface object unbound with setFcItfImpl(null) and one made with no content must both
    * throw a NullPointerException with exactly this message.
    */
   private static final String NOT_BOUND = "Trying to invoke a method on a client or server "
         + "interface whose complementary interface is not bound.";

   /**
    * Each row runs all three tests once; {1} names the run after the interface object class.
    */
   @Parameters(name = "{1}")
   public static Object[][] interfaceObjects() {
      return new Object[][] {
            { ConfigurationService.class, ConfigurationServiceFcItf.class },
            { SharedAreaService.class, SharedAreaServiceFcItf.class } };
   }

   @Parameter(0)
   public Class<?> service;

   @Parameter(1)
   public Class<? extends ComponentInterface> itfClass;

   /**
    * A service target that records the last call it got and answers with answer or throws error.
    */
   private class Target implements InvocationHandler {
      /**
       * Built from the outer service field, so a Target can only be made once the parameters are
       * injected, as inside a test method.
       */
      final Object proxy = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { service }, this);
      Method method;
      Object[] args;
      Object answer;
      Throwable error;

      /**
       * Calls of Object methods are answered without being recorded, so a toString or equals on
       * the proxy does not overwrite the last service call.
       */
      public Object invoke(Object p, Method m, Object[] a) throws Throwable {
         if (m.getDeclaringClass() == Object.class) {
            return objectMethod(p, m, a);
         }
         method = m;
         // A method without parameters gets null here; the empty array keeps the length check in
         // forwardsEveryServiceMethod working.
         args = a == null ? new Object[0] : a;
         if (error != null) {
            throw error;
         }
         return answer;
      }
   }

   /**
    * Equality and hash are by identity; any other method, such as toString, gets the simple name
    * of the proxy's first interface, e.g. "ConfigurationService".
    */
   private static Object objectMethod(Object p, Method m, Object[] a) {
      switch (m.getName()) {
      case "equals":
         return p == a[0];
      case "hashCode":
         return System.identityHashCode(p);
      default:
         return p.getClass().getInterfaces()[0].getSimpleName();
      }
   }

   /**
    * An object of type t: a new one for every type but boolean (true) and enums (the last
    * constant), which are not the defaults a dropped argument would give.
    */
   private static Object value(Class<?> t, String name) throws Exception {
      if (t == boolean.class) {
         return Boolean.TRUE;
      } else if (t == String.class) {
         // new String gives an object distinct from any equal one, so assertSame catches a
         // substituted copy; the name is the method name plus the index, e.g. "getEndpoint1".
         return new String(name);
      } else if (t == QName.class) {
         return new QName("urn:test", name);
      } else if (t.isArray()) {
         return Array.newInstance(t.getComponentType(), 1);
      } else if (t.isEnum()) {
         Object[] constants = t.getEnumConstants();
         return constants[constants.length - 1];
      } else if (t.isInterface()) {
         return Proxy.newProxyInstance(t.getClassLoader(), new Class<?>[] { t },
               ServiceFcItfTest::objectMethod);
      }
      // Any other type, such as Properties or an exception, needs an accessible no-argument
      // constructor, or this throws.
      return t.getDeclaredConstructor().newInstance();
   }

   private static Object[] arguments(Method m) throws Exception {
      Class<?>[] types = m.getParameterTypes();
      Object[] args = new Object[types.length];
      for (int i = 0; i < types.length; i++) {
         args[i] = value(types[i], m.getName() + i);
      }
      return args;
   }

   /** The interface object as the membrane creates it: owner, name, type and the content. */
   private ComponentInterface create(Object impl) throws Exception {
      System.setProperty("fractal.provider", "org.objectweb.fractal.julia.Julia");
      Component boot = Fractal.getBootstrapComponent();
      Type type = Fractal.getTypeFactory(boot).createFcItfType("service",
            service.getName(), false, false, false);
      // Looked up by exact parameter types, so each interface object class needs a public
      // constructor with this signature.
      return itfClass.getConstructor(Component.class, String.class, Type.class,
            boolean.class, Object.class).newInstance(boot, "service", type, false, impl);
   }

   /** Calls m on itf and returns the exception thrown by m, or fails. */
   private static Throwable thrown(Object itf, Method m) throws Exception {
      try {
         m.invoke(itf, arguments(m));
      } catch (InvocationTargetException e) {
         // Method.invoke wraps whatever the call throws; the cause is the exception itself.
         return e.getCause();
      }
      fail(m + " threw nothing");
      return null;
   }

   @Test
   public void bindsRebindsAndUnbinds() throws Exception {
      Target first = new Target();
      Target second = new Target();
      ComponentInterface itf = create(first.proxy);
      Method m = service.getMethods()[0];
      assertSame(first.proxy, itf.getFcItfImpl());
      m.invoke(itf, arguments(m));
      assertEquals(m, first.method);

      itf.setFcItfImpl(second.proxy);
      // Cleared so that the assertNull below proves the second call went only to the new target.
      first.method = null;
      m.invoke(itf, arguments(m));
      assertEquals(m, second.method);
      assertNull(first.method);

      try {
         // A plain Object does not implement the service, so a ClassCastException is expected and
         // the binding must stay on second.
         itf.setFcItfImpl(new Object());
         fail("a target of the wrong type was taken");
      } catch (ClassCastException e) {
         assertSame(second.proxy, itf.getFcItfImpl());
      }

      itf.setFcItfImpl(null);
      assertNull(itf.getFcItfImpl());
      assertEquals(NOT_BOUND, thrown(itf, m).getMessage());
   }

   @Test
   public void forwardsEveryServiceMethod() throws Exception {
      Target target = new Target();
      ComponentInterface itf = create(target.proxy);
      for (Method m : service.getMethods()) {
         Object[] args = arguments(m);
         target.answer = m.getReturnType() == void.class ? null
               : value(m.getReturnType(), m.getName());
         // Cleared because the previous method's loop leaves its last checked exception set.
         target.error = null;
         Object result = m.invoke(itf, args);
         assertEquals(m, target.method);
         assertEquals(m.toString(), args.length, target.args.length);
         for (int i = 0; i < args.length; i++) {
            assertSame(m + " argument " + i, args[i], target.args[i]);
         }
         // Reflection boxes primitive results, so they are compared by equality; object results
         // must be the very object the target returned.
         if (m.getReturnType().isPrimitive()) {
            assertEquals(m.toString(), target.answer, result);
         } else {
            assertSame(m.toString(), target.answer, result);
         }

         for (Class<?> checked : m.getExceptionTypes()) {
            // Each checked exception is built by its no-argument constructor and must come back as
            // the same object.
            target.error = (Throwable) value(checked, null);
            assertSame(m.toString(), target.error, thrown(itf, m));
         }
      }
   }

   @Test
   public void refusesEveryCallWhileUnbound() throws Exception {
      // The no-argument constructor gives an interface object without any content, so every method
      // must fail with the not-bound NullPointerException.
      Object itf = itfClass.getConstructor().newInstance();
      for (Method m : service.getMethods()) {
         Throwable e = thrown(itf, m);
         assertEquals(m.toString(), NullPointerException.class, e.getClass());
         assertEquals(m.toString(), NOT_BOUND, e.getMessage());
      }
   }
}
