// Stand-in for xUtils3 (org.xutils), not served by the registries here: a small working replacement written from this app's callers.
package org.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** SQLite column a field maps to; isId marks the key, autoGen lets SQLite assign it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String name();

	boolean isId() default false;

	boolean autoGen() default true;
}
