/*
 * Static factories for the built-in adaptors; the match factories turn plain values into matchers
 * and keep wildcard elements as they are.
 */
package com.beltevik.signals.adaptor;

import java.io.Serializable;

public class Adaptor
{

   private static ClearAdaptor clearAdaptorInstance;

   /**
    * Synchronized lazy creation yields a single shared instance; ClearAdaptor instances all
    * compare equal anyway.
    */
   public static synchronized ClearAdaptor clear()
   {
      if (clearAdaptorInstance == null)
      {
         clearAdaptorInstance = new ClearAdaptor();
      }
      return clearAdaptorInstance;
   }

   public static AddNewAdaptor addNew(Serializable prototype)
   {
      return new AddNewAdaptor(prototype);
   }

   public static AddNewAdaptor addNew(Class type)
   {
      return new AddNewAdaptor(type);
   }

   public static AddObjectAdaptor add(Object toAdd)
   {
      return new AddObjectAdaptor(toAdd);
   }

   public static AddFromMethodAdaptor addFromMethod(Object owner, String methodName)
   {
      // The owner's runtime class is searched, and the owner becomes the call target.
      return new AddFromMethodAdaptor(owner.getClass(), owner, methodName);
   }
   
   public static AddFromMethodAdaptor addFromMethod(Class owner, String methodName)
   {
      // A null target suits a static method.
      return new AddFromMethodAdaptor(owner, null, methodName);
   }

   public static MatchAdaptor ifEquals(Object... expected)
   {

      // A bare null argument arrives as a null array and is read as one expected null value.
      if (expected == null)
      {
         return new MatchAdaptor(new MatchAdaptor.EqualsMatchElement(null));
      }
      MatchAdaptor.MatchElement[] matchers = new MatchAdaptor.MatchElement[expected.length];
      for (int i = 0; i < matchers.length; i++)
      {
         // Passing MatchAdaptor.ANYTHING at a position accepts any value there: ifEquals("a",
         // ANYTHING) lets ("a", 5) through and vetoes ("b", 5).
         if (expected[i] instanceof MatchAdaptor.AnythingMatchElement)
         {
            matchers[i] = (MatchAdaptor.AnythingMatchElement) expected[i];
         }
         else
         {
            matchers[i] = new MatchAdaptor.EqualsMatchElement(expected[i]);
         }
      }
      return new MatchAdaptor(matchers);
   }

   public static MatchAdaptor ifInstanceOf(Object... expectedTypes)
   {
      if (expectedTypes == null)
      {
         // No elements means any non-empty parameter list passes.
         return new MatchAdaptor();
      }
      MatchAdaptor.MatchElement[] matchers = new MatchAdaptor.MatchElement[expectedTypes.length];
      for (int i = 0; i < matchers.length; i++)
      {
         if (expectedTypes[i] instanceof MatchAdaptor.AnythingMatchElement)
         {
            matchers[i] = (MatchAdaptor.AnythingMatchElement) expectedTypes[i];
         }
         else
         {
            // Every non-wildcard entry must be a Class, or this cast throws ClassCastException.
            matchers[i] = new MatchAdaptor.InstanceOfMatchElement((Class) (expectedTypes[i]));
         }
      }
      return new MatchAdaptor(matchers);
   }

}
