/*
 * Invokes a named method reflectively through a fluent builder: method() records the name and
 * parameter types, target() the receiver, and invoke() runs the call. The lookup searches the
 * receiver's class, then each superclass, for a declared method, private ones included.
 */
package com.lorvirel.appstore.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射执行某个方法
 */
@SuppressWarnings("unchecked")
public class Reflector {

    private Class<?> targetClass;
    private Object receiver;

    private String methodName;
    private Class<?>[] paramTypes;

    public static Reflector create(){
        return new Reflector();
    }


    /**
     * Returns null when the search passes Object without a match or the call fails; exceptions
     * from the invoked method are printed, not rethrown.
     */
    Object invokeDeclared(Class<?> clazz, Object... parms){
        if(clazz == null){
            return null;
        }
        Method method = null;
        try {
            method = clazz.getDeclaredMethod(methodName, paramTypes);
            method.setAccessible(true);
            return method.invoke(receiver, parms);
        } catch (NoSuchMethodException e) {
            return invokeDeclared(clazz.getSuperclass(), parms);
        } catch (InvocationTargetException e) {

            e.printStackTrace();
        } catch (IllegalAccessException e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * method() must be called first; the result is cast unchecked to the caller's expected type.
     */
    public <T> T invoke(Object... params) {
        Class<?> clazz = receiver != null ? receiver.getClass() : targetClass;
        return (T) invokeDeclared(clazz, params);
    }

    public Reflector method(String name, Class<?>... parms){
        this.methodName = name;
        this.paramTypes = parms;
        return this;
    }

    public Reflector target(Object target){
        this.receiver = target;
        return this;
    }
}
