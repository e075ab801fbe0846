/*
 * Base for adaptors that never veto and that extend the parameters with one extra value from
 * getAddedObject, both at emit time and when connect checks parameter types.
 */
package com.beltevik.signals.adaptor;

import com.beltevik.signals.SignalAdaptor;
import com.beltevik.signals.util.LangUtils;

public abstract class AbstractAddAdaptor implements SignalAdaptor
{
   public boolean shouldEmit(Object... params)
   {
      return true;
   }

   public Object[] convert(Object... params)
   {
      return LangUtils.add(params, this.getAddedObject());
   }

   public Class[] convertParamTypes(Class... params)
   {
      Object toAdd = this.getAddedObject();
      if (toAdd == null)
      {
         // The added type comes from the object's runtime class, so a null object leaves no type
         // to report.
         throw new IllegalStateException("getAddedObject cannot return null");
      }
      return (Class[])LangUtils.add(params, toAdd.getClass());
   }

   public abstract Object getAddedObject();
}
