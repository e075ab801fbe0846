package com.beltevik.signals.util;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.SerializationUtils;

/**
 * Null-safe helpers for the signals and adaptors.
 * Internal use only.
 */
public final class LangUtils
{
   public static boolean equalsNullSafe(Object first, Object second)
   {
      return Objects.equals(first, second);
   }

   public static int hashCodeNullSafe(Object toHash)
   {
      return Objects.hashCode(toHash);
   }

   public static boolean arrayEquals(Object[] first, Object[] second)
   {
      return Arrays.equals(first, second);
   }

   public static int arrayHash(Object[] toHash)
   {
      return Arrays.hashCode(toHash);
   }

   public static String toString(Object[] array)
   {
      return ArrayUtils.toString(array);
   }

   public static Object[] subarray(Object[] array, int start, int end)
   {
      return ArrayUtils.subarray(array, start, end);
   }

   /**
    * The result keeps the component type of the given array, so a Class[] stays a Class[].
    */
   public static Object[] add(Object[] array, Object element)
   {
      return ArrayUtils.add(array, element);
   }

   /**
    * A deep copy made by serializing and deserializing.
    */
   public static <T extends Serializable> T clone(T toClone)
   {
      return SerializationUtils.clone(toClone);
   }

   /**
    * Finds a method on owner or its superclasses, public or not, whose params accept the given
    * types, with autoboxing; an exact match is preferred. Returns null when none fits.
    */
   public static Method findMethod(Class owner, String name, Class... types)
   {
      Method found = null;
      for (Class type = owner; type != null; type = type.getSuperclass())
      {
         for (Method method : type.getDeclaredMethods())
         {
            if (method.getName().equals(name) && ClassUtils.isAssignable(types, method.getParameterTypes(), true))
            {
               if (Arrays.equals(types, method.getParameterTypes()))
               {
                  return method;
               }
               if (found == null)
               {
                  found = method;
               }
            }
         }
      }
      return found;
   }
}
