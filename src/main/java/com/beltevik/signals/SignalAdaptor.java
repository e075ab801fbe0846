package com.beltevik.signals;

/**
 * <p>
 * A SignalAdapter allows a callback to be attached to a {@link Signal} and change the data passed on when the signal is called. These adaptors are
 * passed to {@link Signal#connect(Object, String, SignalAdaptor...)} along with the callback, and the adaptor will be called with the data
 * passed in from the signal and converted appropriately before being passed on to the connected callback.
 * </p>
 * 
 * <p/>
 * <p>
 * Built in adaptors:
 * <ul>
 * <li>{@link Adaptor#clear()} Clear the signal data to prevent any parameters from being passed on.</li>
 * <li>{@link Adaptor#ifEquals(Object...)} Only pass on the call if the data is equal to those passed in.</li>
 * <li>{@link Adaptor#ifInstanceOf(Object...)} Only pass on the call if the data are instances of the types passed in.</li>
 * <li>{@link Adaptor#add(Object)} Add a new object as a parameter to the signal.</li>
 * <li>{@link Adaptor#addNew(Class)} Add a new object as a parameter to the signal.</li>
 * <li>{@link Adaptor#addFromMethod(Object, String)} Add the result of a method call as a parameter to the signal.</li>
 * </ul>
 * </p>
 * 
 */
public interface SignalAdaptor
{
   /**
    * Check to see if the original signal should be called. If this returns true the signal or callback will be called, if false no call will be
    * made.
    * 
    * @param params
    *           The list of parameters passed in to the adaptor
    * @return true if the callback should be allowed, false otherwise.
    */
   boolean shouldEmit(Object... params);

   /**
    * Return the modified list of parameters to be sent to the actual signal or callback. This converted list of parameters will autimatically be
    * stripped to the correct number of arguments before a connected method is called.
    * 
    * @param params
    *           The list of parameters passed in to the adaptor.
    */
   Object[] convert(Object... params);

   /**
    * Return the modified parameter *types* to be sent to the actual signal or callback. This converted list of parameter types will be used to check
    * that the signal is being connected correctly, there is no runtime check when calling {@link #convert(Object...)} that the output arguments are
    * of those types.
    * 
    * @param params
    *           The list of parameter types passed in to the adaptor.
    */
   Class[] convertParamTypes(Class... params);
}
