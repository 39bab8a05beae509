// Stand-in for the app runtime's JavaObject (outside code that can't be had here): reaches Java
// classes and objects by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	public JavaObject InitializeContext(BA ba) {
		setObject(ba.context);
		return this;
	}

	/** An implementation of the interface whose every call raises <eventName>_event(method, args). */
	public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object returnValue) throws ClassNotFoundException {
		final String sub = eventName.toLowerCase(BA.cul) + "_event";
		Class<?> type = Class.forName(interfaceName);
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				ba.raiseEventFromUI(proxy, sub, method.getName(), args);
				return returnValue;
			}
		});
	}

	/** On a class the static method runs, on an object its own method. */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : type.getMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length)
				return m.invoke(target instanceof Class ? null : target, args);
		}
		throw new NoSuchMethodException(type.getName() + "." + name);
	}
}
