/*
 * Forwards one signal's emission to another Signal. The adaptors run in order and any one can
 * veto; the converted array is then passed to the target's emit, whose own callbacks trim it per
 * method. Equality on target signal and adaptors lets disconnect build an equal instance and
 * remove it.
 */
package com.beltevik.signals;

import com.beltevik.signals.util.LangUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * Callback which connects one {@link Signal} to another.
 * Internal use only.
 */
class SignalCallBack implements CallBack
{
   private Signal toCall;
   private SignalAdaptor[] adaptors;

   public SignalCallBack(Signal newToCall, SignalAdaptor... newAdaptors)
   {
      this.toCall = newToCall;
      this.adaptors = newAdaptors;

   }

   @Override
   public boolean equals(Object objectToTest)
   {
      if (!(objectToTest instanceof SignalCallBack))
      {
         return false;
      }
      if (this == objectToTest)
      {
         return true;
      }

      SignalCallBack callBackToTest = (SignalCallBack) objectToTest;
      return LangUtils.equalsNullSafe(toCall, callBackToTest.toCall) && LangUtils.arrayEquals(adaptors, callBackToTest.adaptors);
   }

   @Override
   public int hashCode()
   {
      int hash = -773;
      hash = 37 * hash + LangUtils.hashCodeNullSafe(toCall);
      hash = 37 * hash + LangUtils.arrayHash(adaptors);
      return hash;
   }

   public void invoke(boolean debug, Object... newParams) throws InvocationTargetException, IllegalAccessException
   {
      Object[] methodParams = newParams;
      for (SignalAdaptor adaptor : adaptors)
      {
         if (!adaptor.shouldEmit(methodParams))
         {
            //veto emitting data
            return;
         }
         methodParams = adaptor.convert(methodParams);
      }
      if (debug)
      {
         System.out.println("Chaining call to signal " + toCall + " with params " + LangUtils.toString(methodParams));
      }
      // No trimming happens here: the target's emit rejects arrays shorter than its declared
      // params, and it handles its callbacks' failures under its own exception settings.
      this.toCall.emit(methodParams);
   }
}
