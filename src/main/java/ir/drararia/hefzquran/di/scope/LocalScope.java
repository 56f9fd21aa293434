/*
 * Dagger scope annotation, kept in class files but not visible at runtime.
 */
package ir.drararia.hefzquran.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface LocalScope {
}
