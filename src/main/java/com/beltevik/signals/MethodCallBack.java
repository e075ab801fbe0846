/*
 * Wraps a reflected method and its target so a Signal can call it. On each emission the adaptors
 * run in order, and any one of them can veto the call or replace the parameter array. The result
 * is then trimmed to the method's parameter count and the method is invoked. Equality over method,
 * target and adaptors lets Signal refuse duplicate connections and find the same entry again on
 * disconnect.
 */
package com.beltevik.signals;

import com.beltevik.signals.util.LangUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Original callback - call a method on an object.
 * Internal use only.
 */
class MethodCallBack implements CallBack
{
   private Method method;
   /**
    * Null when the method is static, as Signal's class-based connect passes; Method.invoke ignores
    * the target in that case.
    */
   private Object target;
   private SignalAdaptor[] adaptors;

   public MethodCallBack(Method newMethod, Object newTarget, SignalAdaptor... newAdaptors)
   {
      this.method = newMethod;
      this.target = newTarget;
      this.adaptors = newAdaptors;

   }



   @Override
   public boolean equals(Object objectToTest)
   {
      if ( !(objectToTest instanceof MethodCallBack) )
      {
         return false;
      }
      if ( this == objectToTest )
      {
         return true;
      }

      MethodCallBack callBackToTest = (MethodCallBack) objectToTest;
      return LangUtils.equalsNullSafe(method, callBackToTest.method)
            && LangUtils.equalsNullSafe(target, callBackToTest.target)
            && LangUtils.arrayEquals(adaptors, callBackToTest.adaptors);
   }

   @Override
   public int hashCode()
   {
      int hash = -634;
      hash = 37 * hash + LangUtils.hashCodeNullSafe(target);
      hash = 37 * hash + LangUtils.hashCodeNullSafe(method);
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
      // Signal may resolve a method that takes fewer parameters than the signal emits, so extra
      // trailing values are cut off: emitting (a, b, c) to a one-argument method calls it with (a)
      // alone.
      if (methodParams.length != this.method.getParameterTypes().length)
      {
         methodParams = LangUtils.subarray(methodParams, 0, this.method.getParameterTypes().length);
      }
      if (debug)
      {
         System.out.println("Invoking method " + method + " on " + target + " with params " + LangUtils.toString(methodParams));
      }
      this.method.invoke(target, methodParams);
   }
}
