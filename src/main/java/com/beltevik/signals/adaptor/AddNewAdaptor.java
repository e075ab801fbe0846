/*
 * Adds a freshly made object to each emission, either a new instance of a class or a clone of a
 * prototype. Exactly one of the two fields is set, by whichever constructor was used.
 */
package com.beltevik.signals.adaptor;

import com.beltevik.signals.SignalAdaptor;
import com.beltevik.signals.util.LangUtils;

import java.io.Serializable;

public class AddNewAdaptor extends AbstractAddAdaptor implements SignalAdaptor
{
   private Class toCreate;
   private Serializable prototype;
   
   public AddNewAdaptor(Class newToCreate)
   {
      this.toCreate = newToCreate;
   }
   
   public AddNewAdaptor(Serializable newPrototype)
   {
      this.prototype = newPrototype;
   }

   public Object getAddedObject()
   {
      Object toAdd = null;
      if (toCreate != null)
      {
         try
         {
            // Class.newInstance needs an accessible no-argument constructor; any failure is
            // wrapped and rethrown.
            toAdd = toCreate.newInstance();
         }
         catch(Exception e)
         {
            throw new RuntimeException("Error creating new instance of " + toCreate.getName(), e);
         }
      }
      else
      {
         // Each call yields a separate copy. The inherited convertParamTypes also calls this once
         // at connect time, only to read the copy's class.
         toAdd = LangUtils.clone(prototype);
      }
      return toAdd;
   }

   @Override
   public boolean equals(Object objectToTest)
   {
      if ( !(objectToTest instanceof AddNewAdaptor) )
      {
         return false;
      }
      if ( this == objectToTest )
      {
         return true;
      }

      AddNewAdaptor adaptorToTest = (AddNewAdaptor) objectToTest;
      return LangUtils.equalsNullSafe(toCreate, adaptorToTest.toCreate)
            && LangUtils.equalsNullSafe(prototype, adaptorToTest.prototype);
   }

   @Override
   public int hashCode()
   {
      int hash = 77986;
      hash = 37 * hash + LangUtils.hashCodeNullSafe(toCreate);
      hash = 37 * hash + LangUtils.hashCodeNullSafe(prototype);
      return hash;
   }
}
