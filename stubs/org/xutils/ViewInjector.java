// Stand-in for xUtils3 (org.xutils), not served by the registries here: a small working replacement written from this app's callers.
package org.xutils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import android.app.Activity;
import android.view.View;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/** Sets an activity's layout, view fields and event methods from its annotations. */
public class ViewInjector {

	public void inject(Activity activity) {
		try {
			for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
				ContentView cv = c.getAnnotation(ContentView.class);
				if (cv != null) {
					activity.setContentView(cv.value());
					break;
				}
			}
			for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					ViewInject vi = f.getAnnotation(ViewInject.class);
					if (vi != null) {
						f.setAccessible(true);
						f.set(activity, activity.findViewById(vi.value()));
					}
				}
				for (Method m : c.getDeclaredMethods()) {
					Event ev = m.getAnnotation(Event.class);
					if (ev == null)
						continue;
					m.setAccessible(true);
					Object listener = listener(activity, m, ev.type());
					for (int id : ev.value()) {
						View view = activity.findViewById(id);
						if (view != null) // an id missing from the layout gets no listener
							view.getClass().getMethod("set" + ev.type().getSimpleName(), ev.type()).invoke(view, listener);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("View injection failed for " + activity.getClass().getName(), e);
		}
	}

	/** A proxy of the listener type whose callbacks call target(view) on the activity. */
	private static Object listener(final Activity activity, final Method target, Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			String name = method.getName();
			if (method.getDeclaringClass() == Object.class) {
				if (name.equals("equals"))
					return proxy == args[0];
				if (name.equals("hashCode"))
					return System.identityHashCode(proxy);
				return "Event listener -> " + target.getName();
			}
			View view = null;
			if (args != null)
				for (Object a : args)
					if (a instanceof View) {
						view = (View) a;
						break;
					}
			Object result;
			try {
				result = target.invoke(activity, view);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			Class<?> rt = method.getReturnType();
			if (rt == void.class)
				return null;
			if (!rt.isPrimitive())
				return rt.isInstance(result) ? result : null;
			Object zero = Array.get(Array.newInstance(rt, 1), 0); // false / 0 of that type
			return zero.getClass().isInstance(result) ? result : zero;
		});
	}
}
