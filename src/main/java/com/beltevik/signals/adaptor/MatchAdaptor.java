/*
 * Vetoes an emission unless each parameter passes the matcher at the same position, while passing
 * values and types on unchanged. Matchers test equality, runtime type, or nothing at all (the
 * ANYTHING wildcard). Parameters beyond the last matcher are never checked, so matchers for ("a")
 * allow ("a", 1, 2).
 */
package com.beltevik.signals.adaptor;

import com.beltevik.signals.SignalAdaptor;
import com.beltevik.signals.util.LangUtils;

public class MatchAdaptor extends AbstractVetoAdaptor implements SignalAdaptor
{
   /**
    * Shared wildcard to place at positions whose value does not matter.
    */
   public static final MatchElement ANYTHING = new AnythingMatchElement();
   private MatchElement[] elements;

   public MatchAdaptor(MatchElement... newElements)
   {
      // A null array becomes no matchers, which then lets any non-empty parameter list through.
      if (newElements == null)
      {
         elements = new MatchElement[] {};
      }
      else
      {
         elements = newElements;
      }
   }

   public boolean shouldEmit(Object... params)
   {
      // An empty parameter list is always vetoed, even when there are no matchers.
      if (params.length == 0)
      {
         return false;
      }
      for (int i = 0; i < elements.length; i++)
      {
         MatchElement currentMatcher = elements[i];
         Object currentParam = params[i];
         if (!currentMatcher.matches(currentParam))
         {
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean equals(Object objectToTest)
   {
      if ( !(objectToTest instanceof MatchAdaptor) )
      {
         return false;
      }
      if ( this == objectToTest )
      {
         return true;
      }

      MatchAdaptor adaptorToTest = (MatchAdaptor) objectToTest;
      // Element-wise equality lets a second adaptor built from the same expected values match this
      // one, so disconnect finds the connection.
      return LangUtils.arrayEquals(elements, adaptorToTest.elements);
   }

   @Override
   public int hashCode()
   {
      return 193991 + LangUtils.arrayHash(elements);
   }
   
   public static class AnythingMatchElement implements MatchElement
   {
      public boolean matches(Object toCheck)
      {
         return true;
      }
      
      @Override
      public boolean equals(Object objectToTest)
      {
         // All wildcards are interchangeable, matching the constant hash.
         return objectToTest instanceof AnythingMatchElement;
      }
     
      @Override
      public int hashCode()
      {
         return 99;
      }
   }

   /**
    * One positional test; shouldEmit calls it with the parameter at the same index.
    */
   public static interface MatchElement
   {
      public boolean matches(Object toCheck);
   }

   public static class InstanceOfMatchElement implements MatchElement
   {
      private Class expectedType;

      public InstanceOfMatchElement(Class newType)
      {
         this.expectedType = newType;
      }

      public boolean matches(Object toCheck)
      {
         // Checks the value's runtime class against the expected type, so subtypes pass: an
         // expected Number accepts an Integer.
         return this.expectedType.isAssignableFrom(toCheck.getClass());
      }

      @Override
      public boolean equals(Object objectToTest)
      {
         if ( !(objectToTest instanceof InstanceOfMatchElement) )
         {
            return false;
         }
         if ( this == objectToTest )
         {
            return true;
         }

         InstanceOfMatchElement elementToTest = (InstanceOfMatchElement) objectToTest;
         return LangUtils.equalsNullSafe(expectedType, elementToTest.expectedType);
      }

      @Override
      public int hashCode()
      {
         return 703 + LangUtils.hashCodeNullSafe(expectedType);
      }
   }

   public static class EqualsMatchElement implements MatchElement
   {
      private Object expected;

      public EqualsMatchElement(Object newExpected)
      {
         this.expected = newExpected;
      }

      public boolean matches(Object actual)
      {
         // Compared through LangUtils.equalsNullSafe, with the expected value first.
         return LangUtils.equalsNullSafe(expected, actual);
      }

      @Override
      public boolean equals(Object objectToTest)
      {
         if ( !(objectToTest instanceof EqualsMatchElement) )
         {
            return false;
         }
         if ( this == objectToTest )
         {
            return true;
         }

         EqualsMatchElement elementToTest = (EqualsMatchElement) objectToTest;
         return LangUtils.equalsNullSafe(expected, elementToTest.expected);
      }

      @Override
      public int hashCode()
      {
         return 4958 + LangUtils.hashCodeNullSafe(expected);
      }
      
   }

}
