/*
 * Base for adaptors that only decide whether to pass a call on, leaving values and types
 * unchanged.
 */
package com.beltevik.signals.adaptor;

import com.beltevik.signals.SignalAdaptor;

public abstract class AbstractVetoAdaptor implements SignalAdaptor
{
   public Object[] convert(Object... params)
   {
      return params;
   }

   public Class[] convertParamTypes(Class... params)
   {
      return params;
   }
   
   public abstract boolean shouldEmit(Object... params);
}
