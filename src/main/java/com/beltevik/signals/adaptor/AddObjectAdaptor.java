/*
 * Adds the same stored object to every emission.
 */
package com.beltevik.signals.adaptor;

import com.beltevik.signals.SignalAdaptor;
import com.beltevik.signals.util.LangUtils;

public class AddObjectAdaptor extends AbstractAddAdaptor implements SignalAdaptor
{
   /**
    * Must not be null: the inherited convertParamTypes then throws IllegalStateException at
    * connect time, which Signal's connect rethrows or logs before returning false.
    */
   private Object toEmit;

   public AddObjectAdaptor(Object newToEmit)
   {
      this.toEmit = newToEmit;
   }

   public Object getAddedObject()
   {
      return toEmit;
   }

   @Override
   public boolean equals(Object objectToTest)
   {
      if ( !(objectToTest instanceof AddObjectAdaptor) )
      {
         return false;
      }
      if ( this == objectToTest )
      {
         return true;
      }

      AddObjectAdaptor adaptorToTest = (AddObjectAdaptor) objectToTest;
      // Equality on the stored object lets disconnect with an equal value remove the connection.
      return LangUtils.equalsNullSafe(toEmit, adaptorToTest.toEmit);
   }

   @Override
   public int hashCode()
   {
      return 86765 + LangUtils.hashCodeNullSafe(toEmit);
   }
}
