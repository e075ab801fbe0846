/*
 * Checks Signal against a recording Receiver. A signal is built from parameter types, and methods
 * are connected by name on an object, or on a class for static ones. Other signals can be chained,
 * and adaptors may be attached. Emitting calls the connected targets in connect order. The tests
 * also cover duplicate and mismatched connects, disconnecting, error handling, and debug output.
 * The static call list is shared by all tests, so each user clears it right before emitting.
 */
package com.beltevik.signals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltevik.signals.adaptor.Adaptor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

public class SignalTest
{
   /**
    * Records each call as its method name and the values it received.
    */
   public static class Receiver
   {
      /**
       * Static, so it outlives a single test; it is cleared after connecting and before emitting.
       */
      public static final List<String> STATIC_CALLS = new ArrayList<String>();
      /**
       * One entry per call, e.g. take("a", 1) gives "take[a, 1]".
       */
      public final List<String> calls = new ArrayList<String>();
      /**
       * A flat list of every argument, e.g. take("a", 1) adds two entries, so indexes count
       * arguments rather than calls.
       */
      public final List<Object> received = new ArrayList<Object>();
      private int counter;

      void record(String name, Object... values)
      {
         calls.add(name + Arrays.toString(values));
         received.addAll(Arrays.asList(values));
      }

      public void take(String text, Integer number)
      {
         record("take", text, number);
      }

      public void first(String text)
      {
         record("first", text);
      }

      public void pick(String value)
      {
         record("pickString", value);
      }

      public void object(Object value)
      {
         record("object", value);
      }

      public void primitive(int number)
      {
         record("primitive", number);
      }

      /**
       * Private, yet the test expects connect to reach it.
       */
      private void hidden(String text)
      {
         record("hidden", text);
      }

      public void none()
      {
         record("none");
      }

      /**
       * Always throws, to test whether emit logs or rethrows receiver failures.
       */
      public void fail()
      {
         throw new IllegalStateException("fail");
      }

      public Integer next()
      {
         // Pre-increment, so successive calls return 1, 2 and so on.
         return ++counter;
      }

      public static String name()
      {
         return "static";
      }

      public static void staticMethod(String text)
      {
         STATIC_CALLS.add(text);
      }
   }

   /**
    * Its inexact overload is found before the exact one of its superclass.
    */
   public static class Special extends Receiver
   {
      /**
       * Records a different name so the test can tell which pick overload was called.
       */
      public void pick(Object value)
      {
         record("pickObject", value);
      }
   }

   /**
    * JUnit Jupiter builds a new test instance per method, so each test starts with an empty
    * receiver.
    */
   private Receiver receiver = new Receiver();

   @Test
   public void connectedMethodsReceiveEmittedValuesInConnectOrder()
   {
      Signal signal = new Signal(String.class, Integer.class);
      assertTrue(signal.connect(receiver, "take"));
      // A second connect of the same receiver and method is refused, so take runs once.
      assertFalse(signal.connect(receiver, "take"));
      assertTrue(signal.connect(receiver, "first"));
      assertTrue(signal.connect(receiver, "hidden"));

      signal.emit("a", 1);

      assertEquals(Arrays.asList("take[a, 1]", "first[a]", "hidden[a]"), receiver.calls);
   }

   @Test
   public void lookupAcceptsSuperclassAndPrimitiveAndPrefersExactMatch()
   {
      Receiver special = new Special();
      Signal text = new Signal(String.class);
      text.connect(special, "object");
      text.connect(special, "pick");
      Signal number = new Signal(Integer.class);
      // An Integer signal must reach an int parameter through unboxing.
      number.connect(special, "primitive");

      text.emit("a");
      number.emit(3);

      // Expects "pickString": the exact String overload of the superclass wins over Special's
      // Object overload.
      assertEquals(Arrays.asList("object[a]", "pickString[a]", "primitive[3]"), special.calls);
   }

   @Test
   public void staticMethodIsConnectedByClass()
   {
      Signal signal = new Signal(String.class);
      assertTrue(signal.connect(Receiver.class, "staticMethod"));
      Receiver.STATIC_CALLS.clear();

      signal.emit("s");

      assertEquals(Arrays.asList("s"), Receiver.STATIC_CALLS);
   }

   @Test
   public void chainedSignalPassesValuesOnAndMismatchesAreRefused()
   {
      Signal signal = new Signal(String.class, Integer.class);
      Signal chained = new Signal(Object.class);
      // The chained signal takes fewer, wider parameters; the result shows only the first value,
      // "x", reaching it.
      assertTrue(signal.connect(chained));
      chained.connect(receiver, "object");

      signal.emit("x", 2);

      assertEquals(Arrays.asList("object[x]"), receiver.calls);
      // Refused: the target wants more values than are emitted, and Integer cannot take the String
      // in first place.
      assertFalse(signal.connect(new Signal(String.class, Integer.class, String.class)));
      assertFalse(signal.connect(new Signal(Integer.class)));
   }

   @Test
   public void disconnectRemovesEachFormOnce()
   {
      Signal signal = new Signal(String.class);
      Signal chained = new Signal(String.class, Integer.class);
      chained.connect(receiver, "take");
      signal.connect(receiver, "first");
      signal.connect(Receiver.class, "staticMethod", Adaptor.ifEquals("a"));
      signal.connect(chained, Adaptor.add(1));

      assertTrue(signal.disconnect(receiver, "first"));
      assertFalse(signal.disconnect(receiver, "first"));
      // A freshly built but equal adaptor still matches, so adaptors count as equal by value; each
      // removal succeeds only once.
      assertTrue(signal.disconnect(Receiver.class, "staticMethod", Adaptor.ifEquals("a")));
      assertFalse(signal.disconnect(Receiver.class, "staticMethod", Adaptor.ifEquals("a")));
      assertTrue(signal.disconnect(chained, Adaptor.add(1)));
      assertFalse(signal.disconnect(chained, Adaptor.add(1)));
      Receiver.STATIC_CALLS.clear();

      signal.emit("a");

      assertEquals(Arrays.asList(), receiver.calls);
      assertEquals(Arrays.asList(), Receiver.STATIC_CALLS);
   }

   @Test
   public void errorsAreLoggedOrThrownAsConfigured()
   {
      Signal signal = new Signal(String.class);
      // A missing method makes connect return false rather than throw.
      assertFalse(signal.connect(receiver, "missing"));
      signal.connect(receiver, "fail");
      signal.connect(receiver, "first");

      // Emitting no values when one String is declared throws at once.
      assertThrows(IllegalArgumentException.class, () -> signal.emit());
      signal.emit("a");
      // With throwing off, fail's exception is only logged and the later receiver still runs.
      assertEquals(Arrays.asList("first[a]"), receiver.calls);

      signal.setThrowsExceptions(true);
      assertThrows(RuntimeException.class, () -> signal.emit("b"));
      signal.setThrowsExceptions(false);
      Signal.setGlobalThrowsExceptions(true);
      try
      {
         assertThrows(RuntimeException.class, () -> signal.emit("c"));
      }
      finally
      {
         Signal.setGlobalThrowsExceptions(false);
      }
      // When throwing, fail's exception stops the emit before first is called, so the "b" and "c"
      // calls are never recorded.
      assertEquals(Arrays.asList("first[a]"), receiver.calls);
   }

   @Test
   public void debugPrintsEmittedValues()
   {
      Signal signal = new Signal(String.class);
      signal.connect(receiver, "first");
      signal.debug();
      PrintStream original = System.out;
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      System.setOut(new PrintStream(output, true));
      try
      {
         signal.emit("hello");
         // A null argument array arrives as one null value, so first receives null.
         signal.emit((Object[]) null);
      }
      finally
      {
         System.setOut(original);
      }

      String[] lines = output.toString().split("\\R");
      // Each emit prints two lines, "Signal emitted" then "Invoking method", giving four for two
      // emits.
      assertEquals(4, lines.length);
      assertTrue(lines[0].startsWith("Signal emitted") && lines[0].contains("hello"));
      assertTrue(lines[1].startsWith("Invoking method") && lines[1].contains("hello"));
      assertEquals(Arrays.asList("first[hello]", "first[null]"), receiver.calls);
   }
}
