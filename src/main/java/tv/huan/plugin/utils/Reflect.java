/*
 * Chainable helper for reflective access: on(...) picks a target class or instance, method(...)
 * records a method name and parameter types, and then get, set, invoke or constructor act on that
 * stored state. get, set and invoke use the instance's runtime class when an instance is set, else
 * the chosen class, and search declared members up the superclass chain. Access and invocation
 * failures are printed, and the call yields null instead of throwing. Settings persist between
 * calls, so clear() resets them before reuse.
 */
package tv.huan.plugin.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflect {

    /**
     * Target class, used only while no instance is set.
     */
    private Class<?> clz;
    /**
     * Target instance; when null, fields and methods are reached through clz with a null receiver,
     * which suits static members.
     */
    private Object obj;

    private String methodName;
    private Class<?>[] methodArgs;

    public static Reflect newInstance() {
        return new Reflect();
    }

    public Reflect clear() {
        clz = null;
        obj = null;
        methodName = null;
        methodArgs = null;
        return this;
    }

    /**
     * Captures the current class and the given parameter types; the constructor itself is looked
     * up only in newInstance.
     */
    public ConstructorInfo constructor(Class<?>... parameterTypes) {
        return new ConstructorInfo(clz, parameterTypes);
    }

    public <T> T get(String name) {
        // A dotted name walks a path: for "a.b", field a is read from the starting class, that
        // value becomes the new instance, and field b is read from its class. Afterwards the
        // instance stays set to the last value read.
        if (name.contains(".")) {
            String[] paths = name.split("\\.");
            Class<?> cls;
            if (obj != null) {
                cls = obj.getClass();
            } else {
                cls = clz;
            }
            Object obj = null;
            for (String field : paths) {
                obj = get(cls, field);
                this.obj = obj;
                cls = obj.getClass();
            }

            return (T) obj;
        }

        Class<?> cls;
        if (obj != null) {
            cls = obj.getClass();
        } else {
            cls = clz;
        }

        return (T) get(cls, name);
    }

    public <T> T invoke(Object... args) {
        Class<?> cls;
        if (obj != null) {
            cls = obj.getClass();
        } else {
            cls = clz;
        }
        return (T) invoke(cls, args);
    }

    public Reflect method(String methodName, Class<?>... parameterTypes) {
        this.methodName = methodName;
        this.methodArgs = parameterTypes;
        return this;
    }

    public Reflect on(Object obj) {
        this.obj = obj;
        return this;
    }

    public Reflect set(String name, Object value) {
        Class<?> cls;
        if (obj != null) {
            cls = obj.getClass();
        } else {
            cls = clz;
        }
        return set(cls, name, value);
    }

    /**
     * Returns null when neither cls nor any superclass declares the field, or when access fails.
     */
    Object get(Class<?> cls, String name) {
        if (cls != null) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                // Retries on the superclass but still reads from the same instance, so inherited
                // private fields are reached.
                return get(cls.getSuperclass(), name);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    Object invoke(Class<?> cls, Object... args) {
        if (cls != null) {
            try {
                // Matches the exact name and parameter types recorded by method(); superclasses
                // are tried when this class lacks the method.
                Method method = cls.getDeclaredMethod(methodName,
                        methodArgs);
                method.setAccessible(true);
                return method.invoke(obj, args);
            } catch (NoSuchMethodException e) {
                return invoke(cls.getSuperclass(), args);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Reflect on(Class<?> clz) {
        this.clz = clz;
        return this;
    }

    public Reflect on(String name) {
        try {
            clz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            // An unknown class name surfaces as an unchecked NoClassDefFoundError instead of
            // ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return this;
    }

    public Reflect on(String name, ClassLoader loader) {
        try {
            clz = loader.loadClass(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return this;
    }

    Reflect set(Class<?> cls, String name, Object value) {
        if (cls != null) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                field.set(obj, value);
            } catch (NoSuchFieldException e) {
                return set(cls.getSuperclass(), name, value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public static final class ConstructorInfo {
        Class<?> clz;
        Class<?>[] parameterTypes;

        public ConstructorInfo(Class<?> clz, Class<?>[] parameterTypes) {
            this.clz = clz;
            this.parameterTypes = parameterTypes;
        }

        public <T> T newInstance(Object... args) {
            try {
                Constructor<?> constructor = clz
                        .getConstructor(parameterTypes);
                try {
                    return (T) constructor.newInstance(args);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e.getMessage());
            }
            return null;
        }
    }

}
