package com.beltevik.signals;

import com.beltevik.signals.util.LangUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A signal is emited from one class, and can be connected to a method of any other class using connect() and disconnect().
 * To create an custom signal you simply instantiate this class and call emit whenever you want to fire the signal.
 * You can add parameters to pass data to any connected methods on parameter objects to a signal constructor,
 * and specify parameters in the emit call.
 * 
 */
public class Signal
{
   /**
    * Callbacks run in insertion order; addToCallbacks never stores two equal callbacks.
    */
   private List<CallBack> callbacks = new ArrayList<CallBack>();
   /**
    * Minimum params every emit must supply. Adaptor chains and chained signals are checked against
    * these types at connect time.
    */
   private Class[] params;
   private boolean debug;
   private boolean throwRuntimeExceptions;
   /**
    * Shared by all signals; either this flag or the per-signal flag makes errors propagate instead
    * of being logged.
    */
   private static boolean globalThrowRuntimeExceptions;
   
   public static final Log LOG = LogFactory.getLog("Signal");

   /**
    * Create a new signal with optional parameters.
    */
   public Signal(Class... newParams)
   {
      this.params = newParams;
   }
   
   /** 
    *  Turn on signal debugging.  
    */
   public void debug()
   {
      this.debug = true;      
   }
   
   /**
    * Runtime exceptions thrown by signals (e.g. incorect parameters in the emit method) will be thrown as runtime exceptions 
    * rather than caught and logged.  Turned off by default.
    */
   public void setThrowsExceptions(boolean throwEx)
   {
      this.throwRuntimeExceptions = throwEx;
   }
   
   /**
    * Runtime exceptions thrown by signals (e.g. incorect parameters in the emit method) will be thrown as runtime exceptions 
    * rather than caught and logged.   Turned off by default.
    */
   public boolean getThrowsExceptions()
   {
      return this.throwRuntimeExceptions;
   }

   /**
    * Emit a signal with the given parameters.
    */
   public void emit(Object ... callParams)
   {
      Object[] emitParams;
      // A null array becomes one null per declared param, so the length check below passes.
      if (callParams == null)
      {
         emitParams = new Object[this.params.length];
      }
      else
      {
         emitParams = callParams;
      }

      if (debug)
      {
         System.out.println("Signal emitted with the following params: " + LangUtils.toString(callParams));
      }

      // Surplus params are allowed; only too few are rejected. This check runs before any callback
      // and ignores the throw flags.
      if (emitParams.length < this.params.length)
      {
         throw new IllegalArgumentException("Need to provide at least " + this.params.length + " params however only "
            + emitParams.length + " were provided");
      }
      // Each callback's failure is handled on its own. When logged, later callbacks still run;
      // when rethrown, the remaining callbacks are skipped.
      for (CallBack toCall : callbacks)
      {
         try
         {
            toCall.invoke(debug, emitParams);
         }
         catch (Exception e)
         {
            // Exceptions thrown by a target method arrive wrapped in InvocationTargetException.
            if (this.throwRuntimeExceptions || Signal.globalThrowRuntimeExceptions)
            {
               throw new RuntimeException("Error emitting signal",e);
            }
            Signal.LOG.warn("ERROR EMITTING SINGAL: ", e);
         }
      }
   }

   /**
    * Set a method to be called on a certain target Object.  Adapters can be provided which modify the parameters passed in on
    * a per-method basis.
    * @param connectTo   Object containing the method to call.
    * @param methodName Name of the method to call.
    * @param adapters  Adapters which will modify signal data before it is passed on.
    * @return True if a new component is added, false if the target has already been connected
    */
   public boolean connect(Object connectTo, String methodName, SignalAdaptor... adapters)
   {
      boolean result = false;
      try
      {
         // The param types after the adaptor chain decide which method is looked up.
         Class[] modifiedParams = getModifiedParams(adapters);

         // Looks on the runtime class of connectTo and falls back to shorter signatures.
         Method callBackMethod = getMethodDropParams(connectTo.getClass(), methodName, modifiedParams);
         MethodCallBack toAdd = new MethodCallBack(callBackMethod, connectTo, adapters);
         // False for an equal callback already present. A logged failure also returns false.
         result = addToCallbacks(toAdd);
      }
      catch (Exception e)
      {
         if (this.throwRuntimeExceptions || Signal.globalThrowRuntimeExceptions)
         {
            throw new RuntimeException("Error connecting signal",e);
         }
         Signal.LOG.warn("ERROR CONNECTING SINGAL: ", e);

      }
      return result;
   }

   /**
    * Adds only when no equal callback exists; returns true when added.
    */
   private boolean addToCallbacks(CallBack toAdd)
   {
      boolean result = false;
      if (!callbacks.contains(toAdd))
      {
         this.callbacks.add(toAdd);
         result = true;
      }
      return result;
   }

   /**
    * Set a method to be called on a certain target Class (i.e. a static method).  Adapters can be provided which modify the parameters passed in on
    * a per-method basis.
    * @param connectTo   Class containing the method to call.
    * @param methodName Name of the method to call.
    * @param adapters  Adapters which will modify signal data before it is passed on.
    * @return True if a new component is added, false if the target has already been connected
    */
   public boolean connect(Class connectTo, String methodName, SignalAdaptor... adapters)
   {
      boolean result = false;
      try
      {
         Class[] modifiedParams = getModifiedParams(adapters);

         Method callBackMethod = getMethodDropParams(connectTo, methodName, modifiedParams);

         // A null target marks a static method; Method.invoke ignores the target for static
         // methods.
         MethodCallBack toAdd = new MethodCallBack(callBackMethod, null, adapters);
         result = addToCallbacks(toAdd);
      }
      catch (Exception e)
      {
         if (this.throwRuntimeExceptions || Signal.globalThrowRuntimeExceptions)
         {
            throw new RuntimeException("Error connecting signal",e);
         }
         Signal.LOG.warn("ERROR CONNECTING SINGAL: ", e);
      }
      return result;
   }

   /**
    * Get the params the signal emits from the given adaptors.
    * @param adapters
    * @return the params the signal emits from the given adaptors.
    */
   private Class[] getModifiedParams(SignalAdaptor... adapters)
   {
      // With no adaptors this is the declared params array itself. Each adaptor transforms the
      // previous result, in connect order.
      Class[] modifiedParams = this.params;
      for (SignalAdaptor adaptor: adapters)
      {
         modifiedParams = adaptor.convertParamTypes(modifiedParams);
      }
      return modifiedParams;
   }

   /**
    * Call a second signal.  Results emitted from that signal will be passed on along its callback chain.
    * @param connectTo   Signal to be called.
    * @param adapters  Adapters which will modify signal data before it is passed on.
    * @return True if a new component is added, false if the target has already been connected
    */
   public boolean connect(Signal connectTo, SignalAdaptor... adapters)
   {
      boolean result = false;
      try
      {
         Class[] modifiedParams = getModifiedParams(adapters);

         // The target may declare fewer params, but each of its params must accept the type at the
         // same position here; e.g. (String, Integer) can feed a target declaring (Object).
         if (connectTo.params.length > modifiedParams.length)
         {
            throw new IllegalArgumentException("Cannot connect to a signal with more params.  Target signal has "
               + connectTo.params.length + " while this connecting signal only has " + modifiedParams.length);
         }

         for (int i = 0; i < connectTo.params.length; i++)
         {
            if (!connectTo.params[i].isAssignableFrom(modifiedParams[i]))
            {
               throw new IllegalArgumentException("Cannot connect to signal as params dont match.  Param " + i
                  + " is type " + modifiedParams[i] + " however in target signal is of type " + connectTo.params[i]);
            }
         }

         // Emitted values go through the adaptors, then into the target's emit.
         SignalCallBack toAdd = new SignalCallBack(connectTo, adapters);
         result = addToCallbacks(toAdd);
      }
      catch (Exception e)
      {
         if (this.throwRuntimeExceptions || Signal.globalThrowRuntimeExceptions)
         {
            throw new RuntimeException("Error connecting signal",e);
         }
         Signal.LOG.warn("ERROR CONNECTING SINGAL: ", e);
      }
      return result;
   }

   /**
    * Remove a connected method from the signal.
    * @param toDisconnect   Object containing the method to be removed, connected as in connect().
    * @param methodName  Name of the method to disconnect.
    * @param adaptors Adapters to disconnect, connected as in connect().
    * @return True if the method was found and disconnected, false if the method did not exist.
    */
   public boolean disconnect(Object toDisconnect, String methodName, SignalAdaptor... adaptors)
   {
      boolean result = false;
      try
      {
         // Must repeat connect's lookup with the same adaptors, so that the rebuilt callback
         // equals the stored one.
         Class[] modifiedParams = getModifiedParams(adaptors);

         Method callBackMethod = getMethodDropParams(toDisconnect.getClass(), methodName, modifiedParams);
         CallBack toRemove = new MethodCallBack(callBackMethod, toDisconnect, adaptors);
         if (callbacks.contains(toRemove))
         {
            result = callbacks.remove(toRemove);
         }
      }
      catch (Exception e)
      {
         if (this.throwRuntimeExceptions || Signal.globalThrowRuntimeExceptions)
         {
            throw new RuntimeException("Error disconnecting signal",e);
         }
         Signal.LOG.warn("ERROR DISCONNECTING SINGAL: ", e);

      }
      return result;
   }

   /**
    * Remove a static method from the signal.  Connected as in connect().
    * @param toDisconnect   Class containing the method to be removed, connected as in connect().
    * @param methodName  Name of the method to disconnect.
    * @param adaptors Adapters to disconnect, connected as in connect().
    * @return True if the method was found and disconnected, false if the method did not exist.
    */
   public boolean disconnect(Class toDisconnect, String methodName, SignalAdaptor... adaptors)
   {
      boolean result = false;
      try
      {
         Class[] modifiedParams = getModifiedParams(adaptors);
         Method callBackMethod = getMethodDropParams(toDisconnect, methodName, modifiedParams);
         CallBack toRemove = new MethodCallBack(callBackMethod, null, adaptors);
         if (callbacks.contains(toRemove))
         {
            result = callbacks.remove(toRemove);
         }
      }
      catch (Exception e)
      {
         if (this.throwRuntimeExceptions || Signal.globalThrowRuntimeExceptions)
         {
            throw new RuntimeException("Error disconnecting signal",e);
         }
         Signal.LOG.warn("ERROR DISCONNECTING SINGAL: ", e);

      }
      return result;
   }

   /**
    * Remove a signal which has been chained.
    * @param toDisconnect Signal to be removed.
    * @param adapters  Adapters to disconnect, connected as in connect().
    * @return True if the signal was found and disconnected, false if the signal did not exist.
    */
   public boolean disconnect(Signal toDisconnect, SignalAdaptor... adapters)
   {
      boolean result = false;
      // No reflective lookup is needed, so nothing here is caught. Equal adaptors are required for
      // a match.
      SignalCallBack toRemove = new SignalCallBack(toDisconnect, adapters);

      if (callbacks.contains(toRemove))
      {
         result = callbacks.remove(toRemove);
      }
      return result;
   }

   /**
    * Tries the full types first, then drops trailing types one at a time; e.g. (String, Integer)
    * tries (String, Integer), then (String), then (). Throws only when the no-arg lookup also
    * fails.
    */
   private Method getMethodDropParams(Class owner, String methodName, Class... methodParams) throws SecurityException, NoSuchMethodException
   {
      Method theMethod = LangUtils.findMethod(owner, methodName, methodParams);
      if (theMethod == null)
      {
         if (methodParams.length > 0)
         {
            Class[] newParams = new Class[methodParams.length - 1];
            System.arraycopy(methodParams, 0, newParams, 0, newParams.length);
            theMethod = getMethodDropParams(owner, methodName, newParams);
         }
         else
         {
            throw new NoSuchMethodException("Cannot find method " + methodName + " in class " + owner.getName());
         }
      }
      // Allows non-public methods to be invoked. Lookup happens at connect time, so emit does no
      // lookup.
      theMethod.setAccessible(true);
      return theMethod;
   }
   
   /**
    * Runtime exceptions thrown by signals (e.g. incorect parameters in the emit method) will be thrown as runtime exceptions 
    * rather than caught and logged.   Turned off by default.
    */
   public static void setGlobalThrowsExceptions(boolean throwEx)
   {
      Signal.globalThrowRuntimeExceptions = throwEx;
   }
   
   /**
    * Runtime exceptions thrown by signals (e.g. incorect parameters in the emit method) will be thrown as runtime exceptions 
    * rather than caught and logged.   Turned off by default.
    */
   public static boolean getGlobalThrowsExceptions()
   {
      return Signal.globalThrowRuntimeExceptions;
   }

}
