package com.beltevik.signals;

import java.lang.reflect.InvocationTargetException;

/**
 * An object which can be called from a signal.
 * Internal use only.
 */
interface CallBack
{
   /**
    * Runs the callback with the emitted params; debug asks it to print what it invokes.
    */
   void invoke(boolean debug, Object... params) throws InvocationTargetException, IllegalAccessException;
}
