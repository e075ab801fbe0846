/*
 * Empties both the values and the types, so the connected method is looked up with no parameter
 * types and called with no arguments.
 */
package com.beltevik.signals.adaptor;

import com.beltevik.signals.SignalAdaptor;

public class ClearAdaptor implements SignalAdaptor
{

   public Object[] convert(Object... params)
   {
      return new Object[] {};
   }

   public Class[] convertParamTypes(Class... params)
   {
      return new Class[] {};
   }

   public boolean shouldEmit(Object... params)
   {
      return true;
   }

   @Override
   public boolean equals(Object objectToTest)
   {
      // Stateless, so every instance is equal, matching the constant hash.
      return objectToTest instanceof ClearAdaptor;
   }
  
   @Override
   public int hashCode()
   {
      return 42;
   }
   
   
}
