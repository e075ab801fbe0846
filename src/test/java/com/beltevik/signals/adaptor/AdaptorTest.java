/*
 * Checks the adaptors passed to connect, which reshape the values each receiver gets on every
 * emit. Adaptors run in the order given. The add, addNew and addFromMethod adaptors append values,
 * and clear empties them. Match adaptors let a call through only when the emitted values fit.
 */
package com.beltevik.signals.adaptor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.beltevik.signals.Signal;
import com.beltevik.signals.SignalTest.Receiver;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class AdaptorTest
{
   private Receiver receiver = new Receiver();

   @Test
   public void clearAndAddApplyInTheOrderGiven()
   {
      Signal signal = new Signal(String.class);
      signal.connect(receiver, "first", Adaptor.clear(), Adaptor.add("added"));
      signal.connect(receiver, "take", Adaptor.add(7));
      // Order matters: add then clear leaves nothing, so none gets no arguments.
      signal.connect(receiver, "none", Adaptor.add(7), Adaptor.clear());

      signal.emit("a");

      assertEquals(Arrays.asList("first[added]", "take[a, 7]", "none[]"), receiver.calls);
   }

   @Test
   public void addNewHandsOnAFreshObjectAtEachEmit()
   {
      ArrayList<String> prototype = new ArrayList<String>(Arrays.asList("p"));
      // A signal with no parameter types; all values come from the adaptors.
      Signal signal = new Signal();
      signal.connect(receiver, "object", Adaptor.addNew(ArrayList.class));
      signal.connect(receiver, "object", Adaptor.addNew(prototype));

      signal.emit();
      signal.emit();

      // Two emits with two receivers give four values: indexes 0 and 2 come from the class, 1 and
      // 3 from the prototype.
      assertEquals(4, receiver.received.size());
      assertInstanceOf(ArrayList.class, receiver.received.get(0));
      assertNotSame(receiver.received.get(0), receiver.received.get(2));
      assertEquals(prototype, receiver.received.get(1));
      // A prototype is handed on as an equal but separate copy, new for each emit.
      assertNotSame(prototype, receiver.received.get(1));
      assertNotSame(receiver.received.get(1), receiver.received.get(3));
   }

   @Test
   public void addFromMethodCallsTheMethodAtEachEmit()
   {
      Receiver source = new Receiver();
      Signal signal = new Signal();
      signal.connect(receiver, "primitive", Adaptor.addFromMethod(source, "next"));
      signal.connect(receiver, "first", Adaptor.addFromMethod(Receiver.class, "name"));

      signal.emit();
      signal.emit();

      // The instance method is called again on each emit (1, then 2), and the static name() is
      // called through the class.
      assertEquals(Arrays.asList("primitive[1]", "first[static]", "primitive[2]", "first[static]"), receiver.calls);
   }

   @Test
   public void matchAdaptorsVetoWhatDoesNotMatch()
   {
      Signal signal = new Signal(Object.class, Integer.class);
      signal.connect(receiver, "object", Adaptor.ifEquals("a", MatchAdaptor.ANYTHING));
      signal.connect(receiver, "object", Adaptor.ifInstanceOf(String.class));

      signal.emit("a", 1);
      signal.emit(5, 2);
      signal.emit("b", 3);

      // Traced: ("a",1) passes both adaptors, (5,2) passes neither, and ("b",3) passes only the
      // String check; object gets the first value alone.
      assertEquals(Arrays.asList("object[a]", "object[a]", "object[b]"), receiver.calls);
   }
}
