package co.selrania.android.navigation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a destination as the handler of a url such as "/voicemails/{uid}". The method
 * takes a Request, one String per {param} of the url in order, or nothing; returning false tells
 * the Navigator the route did not take the request.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Route {
    String url();

    String name() default "";
}
