package app.net.cookie;

import common.util.codec.StringDecoder;

public class ReflectionInvoker {

    public static Object invokeStatic(String className, String methodName,
                                      Class[] parameterTypes, Object... parameters)
            throws Exception {
        Class cls = Class.forName(className);
        if (parameters == null)
            return cls.getMethod(methodName).invoke(null);
        else
            return cls.getMethod(methodName, parameterTypes).invoke(null, parameters);
    }

    public static Object invokeStaticAuto(String className, String methodName, Object... parameters)
            throws Exception {
        Class cls = Class.forName(className);
        if (parameters != null) {
            Class[] parameterTypes = new Class[parameters.length];
            for (int i = 0, length = parameters.length; i < length; i++) {
                if (isPrimitiveWrapper(parameters[i]))
                    parameterTypes[i] = primitiveTypeOf(parameters[i]);
                else
                    parameterTypes[i] = parameters[i].getClass();
            }
            return cls.getMethod(methodName, parameterTypes).invoke(null, parameters);
        } else
            return cls.getMethod(methodName).invoke(null);

    }

    public static boolean isPrimitiveWrapper(Object input) {
        try {
            return ((Class) input.getClass().getField(StringDecoder.decode("")).get(null)).isPrimitive();
        } catch (Exception e) {
            return false;
        }
    }

    public static Class primitiveTypeOf(Object input) {
        if (input instanceof Integer) {
            return int.class;
        } else if (input instanceof Float) {
            return float.class;
        } else if (input instanceof Double) {
            return double.class;
        } else if (input instanceof Long) {
            return long.class;
        } else if (input instanceof Short) {
            return short.class;
        } else if (input instanceof Boolean) {
            return boolean.class;
        } else if (input instanceof Byte) {
            return byte.class;
        } else if (input instanceof Character) {
            return char.class;
        } else
            return input.getClass();
    }
}
