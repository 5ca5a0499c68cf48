/*
 * Runs public static methods by name on a single background thread, choosing them through
 * reflection from the runtime types of the given arguments. Calls queue on one executor and run
 * one at a time in submission order. Any failure during a call is only logged. shutdownExecutor
 * swaps in a fresh executor, so later calls keep working after a shutdown.
 */
package com.renmenex.myshopi.shoppinglist.support;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class ThreadHelper {
    
    /**
     * A task rejected by the executor is logged and dropped, and the call returns without error.
     */
    public static void invokeStatic(Class target, String methodName, Object[] args) {
        try {
            executor.execute(new InvokeTask(target, methodName, args));
        }
        catch (RejectedExecutionException re) {
            Log.w("Thread_Helper - execute","RejectedExecutionException",re);
        }
    }
    
    public static void invokeStaticWithArg(Class target, String methodName, Object arg) {
        invokeStatic(target, methodName, new Object[] { arg });
    }

    /**
     * Waits at most 5 seconds for queued tasks. Tasks still running after that continue on the old
     * executor, while new calls go to the replacement created below.
     */
    public static void shutdownExecutor() {
        executor.shutdown();
        try {
          executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        executor = Executors.newFixedThreadPool(1);
    }

    /**
     * A one-thread pool keeps invoked methods from running at the same time.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(1);
    
    // Invokes every public static method of the target whose name matches and whose parameters accept the arguments
    static class InvokeTask implements Runnable {
        InvokeTask(Class target, String methodName, Object[] args) {
            this.target = target;
            this.methodName = methodName;
            this.args = args;
        }

        public void run() {
            try {
                // Argument types come from getClass. A null argument therefore throws here, and
                // the catch block logs it with "null" in place of that type.
                Class[] paramTypes = new Class[args.length];
                for (int i = 0; i < args.length; i++)
                    paramTypes[i] = args[i].getClass();
                
                Method[] methods = target.getMethods();
                for (Method m : methods) {
                    // Every public method with this name whose parameters accept the argument
                    // types is invoked, not only the first. Public methods inherited from
                    // superclasses are included.
                    if (m.getName().equals(methodName) && paramsMatch(paramTypes, m.getParameterTypes())) {
                        m.invoke(null, args);
                    }
                }
            }
            catch (Exception e) {
                Log.e("Thread_Helper Exception","Exception",e);
                String data = "";
                for (Object o : args) {
                    data += (o == null ? "null" : o.getClass().toString()) + ", ";
                }
                Log.e("Thread_Helper Exception","Method: " + methodName + ", Target: " + target.toString() + ", Args: " + data);
            }
        }
        
        private boolean paramsMatch(Class[] argTypes, Class<?>[] paramTypes) {
            boolean matches = (argTypes.length == paramTypes.length);
            for (int i = 0; matches && i < argTypes.length; i++) {
                // isAssignableFrom does no unboxing, so an Integer argument never matches an int
                // parameter.
                matches = paramTypes[i].isAssignableFrom(argTypes[i]);
            }
            return matches;
        }
        
        private final Class target;
        private final String methodName;
        private final Object[] args;
    }
}
