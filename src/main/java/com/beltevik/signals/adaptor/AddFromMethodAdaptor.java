/*
 * Adds to each emission the value returned by a no-argument method, called on the owner object, or
 * statically when the owner is null. The method's declared return type stands for that value when
 * connect checks types.
 */
package com.beltevik.signals.adaptor;

import com.beltevik.signals.SignalAdaptor;
import com.beltevik.signals.util.LangUtils;

import java.lang.reflect.Method;

public class AddFromMethodAdaptor implements SignalAdaptor
{
   private Object methodOwner;
   private Method toCall;
   
   public AddFromMethodAdaptor(Class ownerType, Object newMethodOwner, String methodName)
   {
      this.methodOwner = newMethodOwner;
      // The lookup gives no parameter types, and a missing method fails here at construction
      // rather than at emit time.
      toCall = LangUtils.findMethod(ownerType, methodName);
      if (toCall == null)
      {
         throw new RuntimeException("Cannot find method " + methodName + "() in " + ownerType);
      }
   }

   public Object[] convert(Object... params)
   {
      Object toAdd;
      try
      {
         // Called afresh on every emission, so the added value reflects the owner's state at that
         // moment.
         toAdd = toCall.invoke(methodOwner);
      }
      catch (Exception e)
      {
         // Any failure, including an exception thrown by the method itself, is rethrown unchecked;
         // Signal's emit then logs or rethrows it.
         throw new RuntimeException("Cannot emit signal, error adding param using AddFromMethodAdaptor", e);
      }
      return LangUtils.add(params, toAdd);
   }

   public Class[] convertParamTypes(Class... params)
   {
      return (Class[])LangUtils.add(params, toCall.getReturnType());
   }

   public boolean shouldEmit(Object... params)
   {
      return true;
   }

   @Override
   public boolean equals(Object objectToTest)
   {
      if ( !(objectToTest instanceof AddFromMethodAdaptor) )
      {
         return false;
      }
      if ( this == objectToTest )
      {
         return true;
      }

      AddFromMethodAdaptor adaptorToTest = (AddFromMethodAdaptor) objectToTest;
      return LangUtils.equalsNullSafe(methodOwner, adaptorToTest.methodOwner)
            && LangUtils.equalsNullSafe(toCall, adaptorToTest.toCall);
   }

   @Override
   public int hashCode()
   {
      int hash = 435;
      hash = 37 * hash + LangUtils.hashCodeNullSafe(methodOwner);
      hash = 37 * hash + LangUtils.hashCodeNullSafe(toCall);      
      return hash;
   }
   
}
